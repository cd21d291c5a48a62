/*
 * A panel with a JavaScript editor and a Run button. Running evaluates the editor text with
 * RhinoScript and shows either the result or the thrown error as the filler of the button row.
 */
package prophecy.n.n04;

import cytaren.util.LetterLayout;
import cytaren.util.Line;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import prophecy.common.gui.JObject;
import prophecy.omnivore.o.o03.RhinoScript;

public class JRhinoScript extends JPanel {
  private JEditorPane editorPane = new JEditorPane();
  private Line control;

  public JRhinoScript() {
    setLayout(new LetterLayout("S", "S", "C"));
    setBorder(BorderFactory.createTitledBorder("JavaScript"));

    add("S", new JScrollPane(editorPane));

    JButton btnRun = new JButton("Run");
    btnRun.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            run();
          }
        });
    control = new Line(btnRun);
    add("C", control);
  }

  private void run() {
    Object result;
    try {
      result = new RhinoScript(editorPane.getText()).run();
    } catch (Throwable e) {
      result = e;
    }
    control.setFiller(new JObject(result));
  }
}
