/*
 * Shows the JVM's windows in a list refreshed once per second.
 */
package prophecy.m.m27;

import cytaren.util.GUIUtil;

import java.awt.Dimension;

public class WindowList {
	public static void main (String[] args) {
		ObjectList windowList = new ObjectList();
		windowList.updateEvery(1);
		// setSource fills the list immediately, so it is not empty for the first second.
		windowList.setSource(new AllWindows());
		GUIUtil.showMainFrame("Windows", windowList, new Dimension(300, 500));
	}
}
