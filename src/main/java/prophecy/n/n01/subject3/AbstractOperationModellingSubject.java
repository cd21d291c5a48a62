/*
 * Shared base for subjects that holds the workspace factory and the full operation list. The
 * setters inject both, and subclasses read them in createModel, so both setters must be called
 * first.
 */
package prophecy.n.n01.subject3;

import cytaren.util.Factory;
import cytaren.util.Lizt;

import prophecy.n.n01.setup.Operation;
import prophecy.n.n01.setup.OperationModellingSubject;
import prophecy.n.n01.setup.Workspace;

public abstract class AbstractOperationModellingSubject
  implements OperationModellingSubject
{
  protected Factory<Workspace> workspaceFactory;
  protected Lizt<Operation> allOperations;

@Override
  public void setWorkspaceFactory(Factory<Workspace> workspaceFactory) {
    this.workspaceFactory= workspaceFactory;
  }

@Override
  public void setAllOperations(Lizt<Operation> allOperations) {
    this.allOperations= allOperations;
  }
  
}
