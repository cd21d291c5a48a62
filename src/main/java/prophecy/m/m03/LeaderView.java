/*
 * Shows the environment's leader's own visualization, titled "Leader View", in the centre of a
 * border-layout panel.
 */
package prophecy.m.m03;

import cytaren.util.GUIUtil;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Lifeform;

public class LeaderView extends JPanel {
private Environment environment;
private Lifeform leader;
private JComponent visualization;

public LeaderView(Environment environment) {
  setLayout(new BorderLayout());
  this.environment = environment;
  // With no leader, or when visualize returns null, the panel stays empty and getVisualization
  // returns null.
  if (environment.getLeader() != null) {
    leader = environment.getLeader();
    visualization = leader.visualize();
    if (visualization != null)
      add("Center", GUIUtil.withTitle("Leader View", visualization));
    }
  }

public JComponent getVisualization() {
  return visualization;
  }
}
