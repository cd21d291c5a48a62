/*
 * Builds a Swing inspection view for a contest group. The group becomes the root node of an
 * inspection tree, and the node's menu provider offers one "New contest" item. V07Menu shows the
 * returned component when asked to inspect the contest group.
 */
package prophecy.video.v07;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import prophecy.audio.a10.ContestGroup;
import prophecy.common.InspectionNode;
import prophecy.common.InspectionPanel;
import prophecy.common.gui.MenuProvider;

public class ContestGroupPanel {
	
	public static JComponent makePanel(final ContestGroup contestGroup) {
		
		InspectionNode rootNode = new InspectionNode(contestGroup);

		// Each call to getMenuItems builds a new one-item list.
		rootNode.setMenuProvider(new MenuProvider() {
			@SuppressWarnings("unused")
			public List<JMenuItem> getMenuItems() {
				JMenuItem miNewContest = new JMenuItem("New contest");
				return Arrays.asList(new JMenuItem[] {miNewContest});
			}
		});
		
		return InspectionPanel.makeInspectionPanel(rootNode);
		
	}
	
	@SuppressWarnings("unused")
	private static JPanel editPanel() {
		JPanel editPanel = new JPanel();
		return editPanel;
		
	}
}
