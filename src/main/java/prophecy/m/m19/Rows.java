/*
 * A panel that adds the given components in order, using LetterLayout's stalactite arrangement
 * with spacing 10.
 */
package prophecy.m.m19;

import cytaren.util.LetterLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Rows extends JPanel {
  public Rows(JComponent... components) {
    setLayout(LetterLayout.stalactite().setSpacing(10));
    for (JComponent component : components)
      add(component);
  }
}
