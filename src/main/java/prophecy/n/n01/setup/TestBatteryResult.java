/*
 * Passes only when every child result passed, so an empty list passes. display prints this
 * result's own line, then each child result one indent level deeper.
 */
package prophecy.n.n01.setup;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.Lizt;

public class TestBatteryResult extends TestResult implements Displayable {

  private final Lizt<TestResult> testResults;

  TestBatteryResult(Object test, Object subject, Lizt<TestResult> testResults) {
    super(test, subject, allPassed(testResults));
    this.testResults = testResults;
  }

  /**
   * E.g. results PASSED then FAILED return false at the second one.
   */
  private static boolean allPassed(Lizt<TestResult> testResults) {
    for (TestResult testResult : testResults) {
      if (!testResult.isPassed()) return false;
    }
    return true;
  }

  public void display(Display display) {
    display.putnl(toString());
    display.indent();
    for (TestResult testResult : testResults) {
      display.putnl(testResult);
    }
    display.unindent();
  }

}
