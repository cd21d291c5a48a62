/*
 * Holds four AppendRTest cases, with counts 0, 1, 2 and 50; runTests runs them all on one subject
 * and prints the combined result through a StdOutDisplay.
 */
package prophecy.n.n01.setup;

import cytaren.util.StdOutDisplay;

public class N01Tests extends TestBattery<OperationModellingSubject> {

  public N01Tests() {
    tests.add(new AppendRTest(0));
    tests.add(new AppendRTest(1));
    tests.add(new AppendRTest(2));
    tests.add(new AppendRTest(50));
  }

  public static void runTests(OperationModellingSubject subject) {
    N01Tests tests = new N01Tests();
    new StdOutDisplay().putnl(tests.test(subject));
  }

}
