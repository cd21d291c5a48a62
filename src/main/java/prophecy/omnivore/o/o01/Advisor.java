/*
 * Contract for a source of suggested answers to a Search, which StandardAdvisor gathers.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Lizt;

public interface Advisor {

	Lizt<Object> getSuggestions(Search search);
	
}
