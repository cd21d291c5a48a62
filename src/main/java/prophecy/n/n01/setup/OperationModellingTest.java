/*
 * Checks whether a subject's model predicts the value that a fixed operation sequence really gives
 * on a fresh workspace. The subject shares the test's factory and may use workspaces while
 * building its model, but not while predicting.
 */
package prophecy.n.n01.setup;

import cytaren.util.Lizt;

public class OperationModellingTest implements Test<OperationModellingSubject> {

  private WorkspaceFactory factory = new WorkspaceFactory();
  private Lizt<Operation> allOperations;
  private final Lizt<Operation> operations;

  public OperationModellingTest(Lizt<Operation> allOperations, Lizt<Operation> operations) {
    this.allOperations = allOperations;
    this.operations = operations;
  }

  public TestResult test(OperationModellingSubject subject) {
    subject.setWorkspaceFactory(factory);
    subject.setAllOperations(allOperations);
    Model model = subject.createModel();

    Workspace workspace = factory.make();
    for (Operation operation : operations) {
      operation.run(workspace);
    }
    String realValue = workspace.getValue();

    // workspaces are disabled while the model predicts, so it cannot just run the operations
    try {
      // The flag is static, so every WorkspaceImpl, even one the model made earlier, rejects
      // construction, clone and setValue; getValue still works.
      WorkspaceImpl.workspacesEnabled = false;
      String value = model.predictValue(operations);
      return new ExpectedValue(this, subject, realValue, value);
    } finally {
      // Restored even when predictValue throws, so later tests can build workspaces again.
      WorkspaceImpl.workspacesEnabled = true;
    }
  }

}
