/*
 * Passes when the expected and the subject's values are equal by ObjectUtil.equal, and its text
 * shows both values. OperationModellingTest passes the real value as expected and the prediction
 * as the subject's value.
 */
package prophecy.n.n01.setup;

import cytaren.util.ObjectUtil;

public class ExpectedValue extends TestResult {

  private Object expectedValue;
  private Object subjectProvidedValue;

  public ExpectedValue(Object test, Object subject, Object expectedValue, Object subjectProvidedValue) {
    super(test, subject, ObjectUtil.equal(expectedValue, subjectProvidedValue));
    this.expectedValue = expectedValue;
    this.subjectProvidedValue = subjectProvidedValue;
  }

  public String toString() {
    return super.toString() + " (expected: " + ObjectUtil.nice(expectedValue) + ", was: " + ObjectUtil.nice(subjectProvidedValue) + ")";
  }

}
