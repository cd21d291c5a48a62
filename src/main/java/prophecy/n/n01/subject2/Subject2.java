/*
 * Builds a one-step lookup table. For each operation it records the value that a fresh workspace
 * reaches after that single operation, along with the value of an untouched workspace. Predictions
 * then depend only on the first operation in a sequence.
 */
package prophecy.n.n01.subject2;

import cytaren.util.Lizt;

import java.util.HashMap;
import java.util.Map;

import prophecy.common.StdOutRecorder;
import prophecy.n.n01.setup.Model;
import prophecy.n.n01.setup.N01Tests;
import prophecy.n.n01.setup.Operation;
import prophecy.n.n01.setup.Workspace;
import prophecy.n.n01.subject3.AbstractOperationModellingSubject;

/**
 * Subject2 makes an oracle by running all possible operations in a workspace.
 */
public class Subject2 
  extends AbstractOperationModellingSubject 
  implements Model
{
  private String emptyWorkspaceValue;
  private Map<Class, String> operationResults= new HashMap();

public Model createModel() {
    Workspace workspace= workspaceFactory.make();
    emptyWorkspaceValue= workspace.getValue();
    
    for (Operation operation : allOperations) {
      // A new workspace for each operation, so every result shows one operation applied to the
      // empty state rather than the combined effect of earlier ones.
      workspace= workspaceFactory.make();
      operation.run(workspace);
      // Keyed by class, so two operations of the same class share one entry and the later result
      // overwrites the earlier.
      operationResults.put(operation.getClass(), workspace.getValue());
    }
    
    return this;
  }

public String predictValue(Lizt<Operation> operationSequence) {
    if (operationSequence.isEmpty()) {
      return emptyWorkspaceValue;
    }
    else {
      // Operations after the first are ignored, and a class with no recorded result yields null.
      return operationResults.get(operationSequence.get(0).getClass());
    }
  }
  
  public static void main(String[] args) {
    StdOutRecorder.recordAndFileUnder(Subject2.class);
    N01Tests.runTests(new Subject2());
  }
}
