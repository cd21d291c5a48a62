/*
 * Unchecked exception that AskUserFinder throws when a search ends with no answer.
 */
package prophecy.omnivore.o.o01;

public class SearchCancelledException extends RuntimeException {

	public SearchCancelledException(Search search) {
	}

}
