/*
 * A test battery holding one operation-modelling test whose operations append "*" then "!".
 * runTests builds the battery, tests the given subject and prints the result to standard output.
 */
package prophecy.n.n02.setup;

import cytaren.util.Lizt;
import cytaren.util.StdOutDisplay;

import prophecy.n.n01.setup.Operation;
import prophecy.n.n01.setup.OperationModellingSubject;
import prophecy.n.n01.setup.OperationModellingTest;
import prophecy.n.n01.setup.TestBattery;

public class N02Tests extends TestBattery<OperationModellingSubject> {
  public N02Tests() {
    Lizt<Operation> operations = Lizt.of(new Operation[] {new Append("*"), new Append("!")});
    // The same operation list is passed as both arguments.
    tests.add(new OperationModellingTest(operations, operations));
  }

  public static void runTests(OperationModellingSubject subject) {
    N02Tests tests = new N02Tests();
    new StdOutDisplay().putnl(tests.test(subject));
  }
}
