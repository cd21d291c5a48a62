/*
 * Manual test that shows a FinderFrame for a cast of "hello" to String, with this class as
 * requestor.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.GUIUtil;

import prophecy.common.Prophecy;

public class TestFinderFrame {
	
	public static void main(String[] args) {
		Prophecy.init();
		FinderFrame ff = new FinderFrame(new Search(new CastSpec("hello", String.class), TestFinderFrame.class));
		GUIUtil.showMainFrame(ff);
	}

}
