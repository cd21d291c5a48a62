/*
 * A lifeform shown as one labelled button; a click calls pressed, which does nothing unless a
 * subclass overrides it, as the screenshot button does.
 */
package prophecy.m.m19;

import cytaren.util.GUIUtil;
import cytaren.util.Line;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

import prophecy.common.lifeform.Lifeform;

public class ButtonLF extends Lifeform {
  private String text;

  public ButtonLF(String text) {
    this.text = text;
  }

  public void pressed() {
  }

  @Override
  public JComponent visualize() {
    JButton button = new JButton(text);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        pressed();
      }
    });
    // The button sits alone in a Rows panel that is wrapped with an inset.
    return GUIUtil.withInset(new Rows(new Line(button)));
  }

  @Override
  public String toString() {
    return "Button | " + text;
  }

}
