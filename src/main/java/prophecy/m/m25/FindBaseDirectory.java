/*
 * Checks, as a lifeform activity, whether a given path is an existing directory, and records the
 * outcome in a Step. The Searching activity resolves the path, stores it in realLocation on
 * success, and marks the shared step as succeeded or failed with the absolute path as comment. The
 * step is exposed through getStep so that a step list can track the check.
 */
package prophecy.m.m25;

import java.io.File;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.ProphecyEnv;

public class FindBaseDirectory extends Lifeform {

  private String expectedLocation;
  private File realLocation;
  /**
   * Created here and described in the constructor, so the description is set before any activity
   * runs.
   */
  private Step step = new Step();

  // -----------------------------------------------------------------------------------------------------------------------

  public FindBaseDirectory(String expectedLocation) {
    step.setDescription("Find base directory");
    this.expectedLocation = expectedLocation;
    setActivity(new Searching());
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private class Searching extends Activity {

    protected void runOnce() throws Exception {
      File file = new File(expectedLocation);
      // A relative path resolves against the working directory, and a plain file at that path
      // counts as not found; realLocation stays null when the check fails.
      if (file.isDirectory()) {
        realLocation = file;
        step.success("found at " + realLocation.getAbsolutePath());
      } else {
        step.failure("not found: " + file.getAbsolutePath());
      }
    }  // runOnce

  }  // Searching

  // -----------------------------------------------------------------------------------------------------------------------

  public static void main(String[] args) {
    // Runs the check for a relative folder named memory under the current working directory.
    ProphecyEnv.test(new FindBaseDirectory("memory"));
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public Step getStep() {
    return step;
  }

  // -----------------------------------------------------------------------------------------------------------------------

}
