/*
 * Finder that asks its finders in the order they were added and returns the first non-null result.
 * It returns null when all of them fail or when none were added.
 */
package prophecy.omnivore.o.o01;

import java.util.ArrayList;
import java.util.List;

public class MultiFinder implements Finder {

	private List<Finder> finders = new ArrayList<Finder>();

	public MultiFinder() {}

	public void addFinder(Finder finder) {
		finders.add(finder);
	}

	public Object find(Search search) {
		for (Finder finder : finders) {
			Object result = finder.find(search);
			if (result != null) return result;
		}
		return null;
	}

}
