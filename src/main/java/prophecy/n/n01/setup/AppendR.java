/*
 * Appends one "*" to the workspace value; the cast fails for any Workspace other than
 * WorkspaceImpl.
 */
package prophecy.n.n01.setup;

class AppendR implements Operation {

  public void run(Workspace workspace) {
    WorkspaceImpl workspaceImpl = (WorkspaceImpl) workspace;
    workspaceImpl.setValue(workspaceImpl.getValue() + "*");
  }

}
