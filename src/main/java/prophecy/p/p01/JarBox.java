/*
 * Swing sheet that copies chosen JAR files into a database directory under the Prophecy memory
 * folder, lists them, shows information on the selected one and starts it through JarRunner. The
 * list refreshes whenever the database's names property triggers. Importing a file or
 * double-clicking a name calls selectJar, which loads a fresh Jar into the jar field that the Run
 * button uses.
 */
package prophecy.p.p01;

import cytaren.superversion.filesystem.RealFileSystem;
import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.TextView;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;

import prophecy.common.ClassData;
import prophecy.common.Prophecy;
import prophecy.common.Source;
import prophecy.common.gui.Sheet;

/** Sheet to import JAR files into a database and run them */
public class JarBox extends Sheet {
  private TextView infoView = new TextView();
  private ClassData classData = ClassData.get(this);
  private JButton btnRun;
  private Jar jar;
  /**
   * The directory path is fixed when the sheet is built, so each JarBox instance uses the same
   * folder on disk.
   */
  private JarDatabase jarDatabase =
      new JarDatabase(new RealFileSystem().getDirectory(new File(Prophecy.memoryDir(), "JarBox")));
  private JList jarList;

  JarBox() {
    super("P01 JarBox");
    addButton("Import jar...", new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // The chooser starts in the last folder remembered in the class data, which is saved after
        // each approved choice.
        JFileChooser fileChooser = new JFileChooser(classData.getString("lastDir", ""));
        if (fileChooser.showOpenDialog(getPanel()) == JFileChooser.APPROVE_OPTION) {
          File file = fileChooser.getSelectedFile();
          // Save last folder for next time
          classData.setString("lastDir", file.getParent());
          classData.save();
          try {
            jarDatabase.addJar(file);
            // Selecting by the file's plain name works because addJar stores the jar under that
            // same name.
            selectJar(file.getName());
          }
          catch (Exception e) {
            Errors.add(e);
          }
        }
      }
    });
    jarList = new JList();
    jarList.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          String jarName = (String) jarList.getSelectedValue();
          if (jarName != null) { selectJar(jarName); }
        }
      }
    });
    // Installing reads the names once now, and again each time addJar triggers the property.
    new UpdateListFromSource(jarList, (Source) jarDatabase.getJarNamesProperty()).install();
    addComponent(GUIUtil.withTitle("Jars in database", GUIUtil.setMinimumHeight(new JScrollPane(jarList), 150)));
    infoView.setMinimumSize(new Dimension(250, 75));
    addComponent(GUIUtil.withTitle("Jar Info", infoView));
    btnRun = addButton("Run", new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          JarRunner.run(jar);
        }
        catch (Throwable e) {
          Errors.add(e);
        }
      }
    });
    // The button stays disabled until selectJar sees a runnable jar, so Run never acts before a
    // jar is chosen.
    btnRun.setEnabled(false);
  }

  private void selectJar(String name) {
    jar = jarDatabase.getJar(name);
    infoView.setText(TextView.nlToBr(jar.getInfo()));
    // A non-runnable jar disables the button; its text still names the last runnable jar.
    if (jar.isRunnable()) {
      btnRun.setEnabled(true);
      btnRun.setText("Run " + jar.getFile().getName());
      btnRun.requestFocusInWindow();
    } else {
      btnRun.setEnabled(false);
    }
  }

  public static void main(String args[]) {
    Prophecy.init();
    Errors.setPopup(true);
    Sheet sheet = new JarBox();
    GUIUtil.showMainFrame(sheet.asFrame());
  }
}
