/*
 * An editor panel for one script language, with load, save and run buttons. Load and save go
 * through a LoadSaveAgent filtered by the language's file extension, and their errors are passed
 * to Errors. Run hands the text to runScript, publishes a successful result on the result bus, and
 * shows the result or the error beside the buttons. Subclasses can override runScript to change
 * what the text becomes. The language's self-test result is shown as soon as the panel is built.
 */
package prophecy.n.n04;

import cytaren.util.Bus;
import cytaren.util.Errors;
import cytaren.util.FileUtil;
import cytaren.util.LetterLayout;
import cytaren.util.Line;
import cytaren.util.Sender;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import prophecy.common.ClassData;
import prophecy.common.Prophecy;
import prophecy.common.gui.JObject;

public class JScript extends JPanel {
  private ScriptLanguage language;
  private JEditorPane editorPane = new JEditorPane();
  private Line control;
  private LoadSaveAgent loadSaveAgent;
  private Bus<Object> resultBus = new Bus<Object>();

  public JScript(ScriptLanguage language) {
    this.language = language;

    setLayout(new LetterLayout("S", "S", "C"));
    setBorder(BorderFactory.createTitledBorder(language.getPublicName()));

    add("S", new JScrollPane(editorPane));

    // The data subtree is looked up by JScript.class rather than getClass(), so anonymous
    // subclasses use the same subtree.
    loadSaveAgent =
        new LoadSaveAgent(
            ClassData.get(JScript.class).subTree("LoadSaveAgent"), language.getFileExtension());

    JButton btnRun = new JButton("Run");
    btnRun.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            run();
          }
        });
    JButton btnLoad = new JButton(Prophecy.getIcon("open16.gif"));
    btnLoad.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            load();
          }
        });
    JButton btnSave = new JButton(Prophecy.getIcon("save16.gif"));
    btnSave.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            save();
          }
        });

    control = new Line(btnLoad, btnSave, btnRun);
    add("C", control);
    // The self-test outcome fills the button row until the first run replaces it.
    control.setFiller(new JObject(language.selfTest()));
  }

  private void run() {
    run(editorPane.getText());
  }

  private void load() {
    try {
      File file = loadSaveAgent.showOpenDialog(this);
      if (file != null) {
        String text = FileUtil.loadTextFile(file);
        editorPane.setText(text);
      }
    } catch (Throwable e) {
      Errors.add(e);
    }
  }

  private void save() {
    try {
      File file = loadSaveAgent.showSaveDialog(this);
      if (file != null) {
        FileUtil.saveTextFile(file, editorPane.getText());
      }
    } catch (Throwable e) {
      Errors.add(e);
    }
  }

  private void run(String script) {
    Object result;
    try {
      result = runScript(script);
      // Reached only when runScript returns normally, so bus receivers never get exceptions;
      // errors are only displayed.
      resultBus.receive(result);
    } catch (Throwable e) {
      Errors.add(e);
      result = e;
    }
    control.setFiller(new JObject(result));
  }

  /** Can be overridden by subclasses, so that script isn't run by language. */
  public Object runScript(String script) {
    return new Script(language, script).run();
  }

  /**
   * Receivers added here get each successful run result.
   */
  public Sender<Object> getResultBus() {
    return resultBus;
  }
}
