/*
 * Answers a Search by showing a FinderFrame and blocking the calling thread until the user submits
 * an answer or cancels.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.GUIUtil;

public class AskUserFinder implements Finder {

	private ScriptEnv scriptEnv;

	public AskUserFinder(ScriptEnv scriptEnv) {
		this.scriptEnv = scriptEnv;
	}

	public Object find(Search search) {
		FinderFrame ff = new FinderFrame(search);
		GUIUtil.showFrame(ff);
		// Call this from a thread other than the Swing event thread, because the frame's buttons
		// raise this flag from that thread.
		search.getDoneFlag().waitUntilUp();
		// Cancel leaves the implementation null, and so does submitting an empty answer; both end
		// as a SearchCancelledException.
		if (search.getImplementation() == null)
			throw new SearchCancelledException(search);
		return search.getImplementation();
	}
	
}
