/*
 * Checks that DirMonitor flags no change on its first scan, then flags one when the directory is
 * created and again when a file is added.
 */
package prophecy.m.m19;

import cytaren.util.FileUtil;
import cytaren.util.XTestCase;

import java.io.File;
import java.io.IOException;

public class DirMonitorTest extends XTestCase {
  public void testExternalChange() throws IOException {
    File dir = new File("temp/DirMonitorTest");
    rmDir(dir);
    DirMonitor dirMonitor = new DirMonitor(dir);
    dirMonitor.update();
    // There was no earlier listing, so the first update cannot flag a change.
    assertFalse(dirMonitor.getChangeDetected());
    
    dir.mkdirs();
    dirMonitor.update();
    assertTrue(dirMonitor.getChangeDetected());

    dirMonitor.setChangeDetected(false);
    FileUtil.saveTextFile(new File(dir, "hello.txt"), "world");
    dirMonitor.update();
    assertTrue(dirMonitor.getChangeDetected());
  }

  /**
   * Deletes only the directory's direct entries, then the directory; a subfolder that is not empty
   * makes delete throw.
   */
  private void rmDir(File dir) {
    if (!dir.exists())
      return;
    for (File file : dir.listFiles())
      delete(file);
    delete(dir);
  }

  private void delete(File file) {
    if (!file.delete())
      throw new RuntimeException("Could not delete " + file);
    System.out.println("Deleted " + file);
  }
}
