/*
 * Appends a fixed suffix to a workspace's value; the cast throws unless the workspace is a
 * WorkspaceImpl.
 */
package prophecy.n.n02.setup;

import prophecy.n.n01.setup.Operation;
import prophecy.n.n01.setup.Workspace;
import prophecy.n.n01.setup.WorkspaceImpl;

public class Append implements Operation {
  private String suffix;

  public Append(String suffix) {
    this.suffix = suffix;
  }

  @Override
  public void run(Workspace workspace) {
    ((WorkspaceImpl) workspace).setValue(workspace.getValue() + suffix);
  }
}
