/*
 * Creates temp/managed, installs a CooperativeDirManager on it and shows the result. A second run
 * finds the manager.inf that the first run wrote and offers cancel, overwrite and contact.
 */
package prophecy.t.t01;

import cytaren.util.GUIUtil;

import java.io.File;

public class DirectoryManagerTest {
  public static void main(String[] args) {
    String dir = "temp/managed";
    new File(dir).mkdirs();
    RunnerSheet runnerSheet = new RunnerSheet();
    CooperativeDirManager dirManager = new CooperativeDirManager();
    dirManager.setDir(dir);
    runnerSheet.addNote("Conquering directory: " + dir);
    Object result = dirManager.install();
    System.out.println("Result: " + result);
    runnerSheet.setObject(result);
    GUIUtil.showMainFrame(runnerSheet.asFrame());
  }
}
