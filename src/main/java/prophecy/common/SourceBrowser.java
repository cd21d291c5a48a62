/*
 * Builds a three-pane Swing browser over Java sources. scanDir and scanZip fill the packages map,
 * which is sorted by package and then by class name, and each scan refreshes the package list. A
 * File marks a loose source; a two-element array of zip path and entry path marks one inside a
 * zip. Choosing a package fills the class list and clears the text, and choosing a class reads its
 * source on demand through loadSource. show only lays out the panes and opens the frame.
 */
package prophecy.common;

import cytaren.util.Errors;
import cytaren.util.FileUtil;
import cytaren.util.GUIUtil;
import cytaren.util.StreamUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A window that browses Java sources by package: the packages on the left, the classes of the
 * chosen package below them, the source of the chosen class on the right. The sources come from
 * source folders and source zips; a folder or zip that is not there adds nothing.
 */
public class SourceBrowser {
  /** Package name to class name to where its source is (a File or a zip entry). */
  private Map<String, Map<String, Object>> packages = new TreeMap<String, Map<String, Object>>();
  private JList<String> packageList = new JList<String>();
  private JList<String> classList = new JList<String>();
  private JTextArea sourceText = new JTextArea();

  public SourceBrowser() {
    packageList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    classList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    sourceText.setEditable(false);
    sourceText.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    // Refilling the class list can fire the class listener with no class selected, which
    // showSource ignores.
    packageList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        showClasses(packageList.getSelectedValue());
      }
    });
    classList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        showSource(packageList.getSelectedValue(), classList.getSelectedValue());
      }
    });
  }

  /** Adds every .java file under the folder, its package taken from the subfolders. */
  public void scanDir(String dir) {
    scanDir(new File(dir), "");
    updatePackageList();
  }

  private void scanDir(File dir, String packageName) {
    File[] files = dir.listFiles();
    // listFiles gives null for a folder that is missing or unreadable, so such a folder adds
    // nothing.
    if (files == null)
      return;
    for (File file : files) {
      String name = file.getName();
      // Subfolder names are joined with dots, so src/a/b/C.java becomes package "a.b"; files at
      // the top get the package "".
      if (file.isDirectory())
        scanDir(file, packageName.length() == 0 ? name : packageName + "." + name);
      else if (name.endsWith(".java"))
        addSource(packageName, name, file);
    }
  }

  /** Adds every .java entry of the zip under the folder pathPrefixInZip (e.g. "src"). */
  public void scanZip(String zip, String pathPrefixInZip) {
    // A zip that is not there is skipped without any error.
    if (!new File(zip).isFile())
      return;
    // The prefix is made to end in "/", so "src" matches "src/a/C.java" but not "srcx/C.java"; an
    // empty prefix stays empty and matches every entry.
    String prefix = pathPrefixInZip.length() == 0 || pathPrefixInZip.endsWith("/") ? pathPrefixInZip : pathPrefixInZip + "/";
    try {
      ZipFile zipFile = new ZipFile(zip);
      try {
        for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
          String path = e.nextElement().getName();
          if (!path.startsWith(prefix) || !path.endsWith(".java"))
            continue;
          // With prefix "src/" and entry "src/a/b/C.java": relative is "a/b/C.java", slash is 3,
          // the package is "a.b" and the file is "C.java". An entry directly under the prefix has
          // slash -1, so it goes to package "" with its whole name.
          String relative = path.substring(prefix.length());
          int slash = relative.lastIndexOf('/');
          String packageName = slash < 0 ? "" : relative.substring(0, slash).replace('/', '.');
          addSource(packageName, relative.substring(slash + 1), new String[] {zip, path});
        }
      } finally {
        // The zip is closed even if reading its entries fails; the IOException is then reported
        // and the package list is still refreshed.
        zipFile.close();
      }
    } catch (IOException e) {
      Errors.add(e);
    }
    updatePackageList();
  }

  private void addSource(String packageName, String fileName, Object where) {
    Map<String, Object> classes = packages.get(packageName);
    if (classes == null)
      packages.put(packageName, classes = new TreeMap<String, Object>());
    // Drops ".java" to get the class name. A source with the same package and class that is added
    // later replaces the earlier one.
    classes.put(fileName.substring(0, fileName.length() - ".java".length()), where);
  }

  private void updatePackageList() {
    packageList.setListData(new ArrayList<String>(packages.keySet()).toArray(new String[0]));
  }

  public void selectPackage(String packageName) {
    packageList.setSelectedValue(packageName, true);
  }

  private void showClasses(String packageName) {
    // Null when no package is selected, which empties the class list.
    Map<String, Object> classes = packageName == null ? null : packages.get(packageName);
    classList.setListData(classes == null ? new String[0] : classes.keySet().toArray(new String[0]));
    sourceText.setText("");
  }

  private void showSource(String packageName, String className) {
    if (packageName == null || className == null)
      return;
    try {
      sourceText.setText(loadSource(packages.get(packageName).get(className)));
      sourceText.setCaretPosition(0);
    } catch (IOException e) {
      Errors.add(e);
      sourceText.setText("Could not load source: " + e);
    }
  }

  private String loadSource(Object where) throws IOException {
    if (where instanceof File)
      return FileUtil.loadTextFile((File) where);
    // Any value that is not a File is the {zip, entry path} pair that scanZip stored.
    String[] zipAndPath = (String[]) where;
    // Each load opens the zip again and closes it after reading, so no zip stays open between
    // selections.
    ZipFile zipFile = new ZipFile(zipAndPath[0]);
    try {
      InputStream in = zipFile.getInputStream(zipFile.getEntry(zipAndPath[1]));
      return StreamUtil.readFully(in);
    } finally {
      zipFile.close();
    }
  }

  public void show() {
    JSplitPane left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(packageList), new JScrollPane(classList));
    // Both dividers sit 250 pixels in: packages above classes, and the lists to the left of the
    // source text in the 900 by 600 frame.
    left.setDividerLocation(250);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, new JScrollPane(sourceText));
    split.setDividerLocation(250);
    JFrame frame = new JFrame("Source Browser");
    // Closing the window disposes only this frame and does not end the program.
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.getContentPane().add(split);
    frame.setSize(new Dimension(900, 600));
    GUIUtil.showFrame(frame);
  }
}
