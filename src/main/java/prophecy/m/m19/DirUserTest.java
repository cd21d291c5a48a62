/*
 * Checks that calling idle on a DirUser creates its directory, after any copy left from an earlier
 * run is removed.
 */
package prophecy.m.m19;

import cytaren.util.XTestCase;

import java.io.File;
import java.io.IOException;

import prophecy.m.m14.DirUser;

public class DirUserTest extends XTestCase {
  public void testDirCreation() throws IOException {
    File dir = new File("temp/DirUserTest");
    rmDir(dir);
    DirUser dirUser = new DirUser(dir);
    dirUser.idle();
    assertTrue(dir.exists());
  }

  /**
   * Removes one level of entries, then the directory; any failed delete throws.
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
