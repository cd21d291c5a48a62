/*
 * Each make returns a new WorkspaceImpl with an empty value, and throws while workspaces are
 * disabled.
 */
package prophecy.n.n01.setup;

import cytaren.util.Factory;

public class WorkspaceFactory implements Factory<Workspace> {

  public Workspace make() {
    return new WorkspaceImpl();
  }

}
