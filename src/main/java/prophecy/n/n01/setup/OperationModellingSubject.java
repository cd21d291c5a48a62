/*
 * A subject under test receives a workspace factory and the allowed operations, then builds a
 * Model; OperationModellingTest calls them in that order.
 */
package prophecy.n.n01.setup;

import cytaren.util.Factory;
import cytaren.util.Lizt;

public interface OperationModellingSubject {

  void setWorkspaceFactory(Factory<Workspace> workspaceFactory);

  void setAllOperations(Lizt<Operation> operations);

  Model createModel();

}
