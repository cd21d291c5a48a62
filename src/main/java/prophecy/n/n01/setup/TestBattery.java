/*
 * Runs each child test in list order on one subject and wraps the results in a TestBatteryResult;
 * an exception from a child stops the run.
 */
package prophecy.n.n01.setup;

import cytaren.util.Lizt;

import java.util.ArrayList;
import java.util.List;

public class TestBattery<S> implements Test<S> {

  protected List<Test<S>> tests = new ArrayList<Test<S>>();

  public TestResult test(S subject) {
    List<TestResult> testResults = new ArrayList<TestResult>();
    for (Test<S> test : tests) {
      testResults.add(test.test(subject));
    }
    return new TestBatteryResult(this, subject, new Lizt<TestResult>(testResults));
  }

}
