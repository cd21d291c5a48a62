/*
 * Builds a temporary source folder with one Java file and one text file, and a zip whose Java
 * entries sit under two top folders. The browser scans both, plus two paths that do not exist, and
 * opens its window on the event thread. Its two lists and text area are found by walking the
 * component tree, then the package and class lists and the source shown for a selected class are
 * checked.
 */
package prophecy.common;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SourceBrowserTest {
  @Test(timeout = 30000)
  public void listsThePackagesOfAFolderAndAZipAndShowsASource() throws Exception {
    File dir = Files.createTempDirectory("sources").toFile();
    new File(dir, "a/b").mkdirs();
    Files.write(new File(dir, "a/b/X.java").toPath(), "package a.b; class X {}".getBytes());
    Files.write(new File(dir, "a/b/notes.txt").toPath(), "not a source".getBytes());
    File zip = new File(dir, "sources.zip");
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
    out.putNextEntry(new ZipEntry("src/c/Y.java"));
    out.write("package c; class Y {}".getBytes());
    // This entry lies outside the src prefix, so no package d appears; it stays empty before
    // close.
    out.putNextEntry(new ZipEntry("other/d/Z.java"));
    out.close();

    final SourceBrowser browser = new SourceBrowser();
    browser.scanDir(dir.getPath());
    // The second argument limits the zip to entries under src, whose remainder c/Y.java gives
    // package c.
    browser.scanZip(zip.getPath(), "src");
    // The expected lists show that missing folders and zips add nothing, and the calls must not
    // throw.
    browser.scanDir(new File(dir, "missing").getPath());
    browser.scanZip(new File(dir, "missing.zip").getPath(), "src");
    // invokeAndWait returns only once the selection is made and the window built on the event
    // thread.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        browser.selectPackage("c");
        browser.show();
      }
    });

    // The frame is picked out of all frames by visibility and its title.
    Frame frame = null;
    for (Frame f : Frame.getFrames())
      if (f.isVisible() && f.getTitle().equals("Source Browser"))
        frame = f;
    List<Component> found = new ArrayList<Component>();
    collect(frame, found);
    // The order follows the depth-first walk in collect: package list, class list, then source
    // area.
    JList<?> packages = (JList<?>) found.get(0), classes = (JList<?>) found.get(1);
    final JTextArea source = (JTextArea) found.get(2);
    assertEquals("[a.b, c]", items(packages.getModel()).toString());
    assertEquals("[Y]", items(classes.getModel()).toString());

    // The source text is read right after the selection, so the update is expected within the
    // selection call itself.
    classes.setSelectedIndex(0);
    assertEquals("package c; class Y {}", source.getText());
    // Selecting a.b at index 0 reloads the class list, so index 0 then names X.
    packages.setSelectedIndex(0);
    classes.setSelectedIndex(0);
    assertEquals("package a.b; class X {}", source.getText());
    frame.dispose();
  }

  private static List<Object> items(ListModel<?> model) {
    List<Object> items = new ArrayList<Object>();
    for (int i = 0; i < model.getSize(); i++)
      items.add(model.getElementAt(i));
    return items;
  }

  /**
   * Adds a match before descending into it, so the order follows the window's component tree.
   */
  private static void collect(Container container, List<Component> found) {
    for (Component c : container.getComponents()) {
      if (c instanceof JList || c instanceof JTextArea)
        found.add(c);
      if (c instanceof Container)
        collect((Container) c, found);
    }
  }
}
