/*
 * Process-wide collection of Advisors, reached through getInstance, that merges all their
 * suggestions for a Search into one Bag.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Errors;

import java.util.ArrayList;
import java.util.List;

import prophecy.t.t08.Bag;

public class StandardAdvisor {

	private static StandardAdvisor standardAdvisor = new StandardAdvisor();

	private List<Advisor> advisors;

	public StandardAdvisor() {
		advisors = new ArrayList<Advisor>();
	}

	public void addAdvisor(Advisor advisor) {
		advisors.add(advisor);
	}

	public Bag<Object> getSuggestions(Search search) {
		Bag<Object> suggestions = new Bag<Object>();
		// An advisor that throws is logged to Errors and skipped, so the remaining advisors still
		// add their suggestions.
		for (Advisor advisor : advisors)
			try {
				suggestions.addAll(advisor.getSuggestions(search));
			} catch (Throwable x) {
				Errors.add(x);
			}
		return suggestions;
	}

	public static StandardAdvisor getInstance() {
		return standardAdvisor;
	}

}
