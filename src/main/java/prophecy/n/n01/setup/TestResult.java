/*
 * Records which test ran on which subject and whether it passed; toString gives e.g. "PASSED:
 * <subject> in <test>". The package-private constructor limits creation to this package.
 */
package prophecy.n.n01.setup;

import cytaren.util.ObjectUtil;

public class TestResult {

  private Object subject;
  private Object test;
  private boolean passed;

  TestResult(Object test, Object subject, boolean passed) {
    this.subject = subject;
    this.test = test;
    this.passed = passed;
  }

  public Object getSubject() {
    return subject;
  }

  public Object getTest() {
    return test;
  }

  public boolean isPassed() {
    return passed;
  }

  public String toString() {
    return (passed ? "PASSED" : "FAILED") + ": " + ObjectUtil.nice(subject) + " in " + ObjectUtil.nice(test);
  }

}
