/*
 * Resets the value to the empty string; needs a WorkspaceImpl and enabled workspaces.
 */
package prophecy.n.n01.setup;

class Clear implements Operation {

  public void run(Workspace workspace) {
    WorkspaceImpl workspaceImpl = (WorkspaceImpl) workspace;
    workspaceImpl.setValue("");
  }

}
