/*
 * A baseline model that reads the value of a fresh workspace once and predicts that same value for
 * every operation sequence, whatever it contains.
 */
package prophecy.n.n01.subject1;

import cytaren.util.Lizt;

import prophecy.n.n01.setup.Model;
import prophecy.n.n01.setup.N01Tests;
import prophecy.n.n01.setup.Operation;
import prophecy.n.n01.subject3.AbstractOperationModellingSubject;

public class Subject1 
  extends AbstractOperationModellingSubject 
  implements Model
{
  private String emptyWorkspaceValue;

public Model createModel() {
    // Must run before predictValue, or every prediction is null.
    emptyWorkspaceValue= workspaceFactory.make().getValue();
    return this;
  }

public String predictValue(Lizt<Operation> operationSequence) {
    return emptyWorkspaceValue;
  }
  
  public static void main(String[] args) {
    N01Tests.runTests(new Subject1());
  }
}
