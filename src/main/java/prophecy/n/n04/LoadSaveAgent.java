/*
 * Shows open and save file choosers filtered to one extension. They start in the directory stored
 * under lastDir in a persistent tree, or in the working directory before any selection has been
 * stored. When the user approves a file, its parent directory is written back and saved, so the
 * next dialog opens there. A cancelled dialog returns null and leaves the stored directory
 * unchanged.
 */
package prophecy.n.n04;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import prophecy.common.PersistentTree;

public class LoadSaveAgent {
  private PersistentTree persistentTree;
  private String extension;

  public LoadSaveAgent(PersistentTree persistentTree, String extension) {
    this.persistentTree = persistentTree;
    this.extension = extension;
  }

  public File showOpenDialog(Component parent) {
    JFileChooser fileChooser = makeFileChooser();
    if (fileChooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
      return fileSelected(fileChooser);
    return null;
  }

  private JFileChooser makeFileChooser() {
    // new File("").getAbsolutePath() gives the current working directory, used as the default.
    String dir = persistentTree.getString("lastDir", new File("").getAbsolutePath());
    JFileChooser fileChooser = new JFileChooser(dir);
    fileChooser.setFileFilter(makeFileFilter());
    return fileChooser;
  }

  public File showSaveDialog(Component parent) {
    JFileChooser fileChooser = makeFileChooser();
    if (fileChooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION)
      return fileSelected(fileChooser);
    return null;
  }

  private File fileSelected(JFileChooser fileChooser) {
    File file = fileChooser.getSelectedFile();
    if (file != null) {
      persistentTree.setString("lastDir", file.getParent());
      persistentTree.save();
    }
    return file;
  }

  private FileFilter makeFileFilter() {
    // The extension serves both as the filter's description and as its one accepted extension;
    // tree, for example, accepts only *.tree files.
    return new FileNameExtensionFilter(extension, extension);
  }
}
