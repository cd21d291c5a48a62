/*
 * Builds an inspection tree with a "Contests" root and one child per contest found on disk. Each
 * child creates a new editable ContestPanel whenever it is visualized.
 */
package prophecy.video.v06;

import java.util.List;

import javax.swing.JComponent;

import prophecy.common.ContestOnDisk;
import prophecy.common.ContestUtil;
import prophecy.common.InspectionNode;
import prophecy.common.InspectionPanel;
import prophecy.common.Visualizable;

public class ContestsPanel {
  static JComponent makePanel() {
    List<ContestOnDisk> contests = ContestUtil.getAllContestsOnDisk();
    
    InspectionNode root = new InspectionNode("Contests");
    for (ContestOnDisk _contest: contests) {
      // The anonymous Visualizable below captures this final copy of the loop variable.
      final ContestOnDisk contest = _contest;
      InspectionNode node = new InspectionNode(contest.getFullName());
      node.setVisualizable(new Visualizable() {
        public JComponent visualize() {
          return new ContestPanel(contest, true);
        }
      });
      root.add(node);
    }
    
    return InspectionPanel.makeInspectionPanel(root);
  }
}
