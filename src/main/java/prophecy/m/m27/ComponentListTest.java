/*
 * Demo that runs a ListFiller feeding a ComponentList and shows the list in a frame.
 */
package prophecy.m.m27;

import cytaren.util.GUIUtil;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import prophecy.common.lifeform.Box;
import prophecy.common.lifeform.ProphecyEnv;

public class ComponentListTest {
	public static void main (String[] args) {
		final ProphecyEnv env = new ProphecyEnv();

		ComponentList componentList = new ComponentList();
		env.add(new Box(componentList));

		// The filler is scheduled through the environment rather than called directly.
		env.add(new ListFiller(componentList, new AllWindows()));

		final JScrollPane scrollPane = componentList.getScrollPane();
		// Spreads the extensions tooltip over the whole scroll pane tree, so hovering any
		// component shows what is installed on it.
		new CEInheritance(new CEExtensionsTooltip()).installOn(scrollPane);
		GUIUtil.showMainFrame("ComponentList", scrollPane, new Dimension(300, 300));
	}
}
