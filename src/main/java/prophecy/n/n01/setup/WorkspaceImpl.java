/*
 * Holds a string that starts empty. A static switch, when off, makes construction, clone and
 * setValue throw, but getValue keeps working.
 */
package prophecy.n.n01.setup;

public class WorkspaceImpl implements Workspace {

  private String value = "";

  private static Operation clear = new Clear();
  private static Operation appendR = new AppendR();

  /**
   * Shared by all instances; OperationModellingTest turns it off only around a model's prediction.
   */
  static boolean workspacesEnabled = true;

  WorkspaceImpl() {
    checkEnabled();
  }

  WorkspaceImpl(String value) {
    checkEnabled();
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    checkEnabled();
    this.value = value;
  }

  private void checkEnabled() {
    if (!workspacesEnabled) {
      throw new RuntimeException("disabled");
    }
  }

  public Workspace clone() {
    // Copies through the checked constructor, so cloning also fails while disabled.
    return new WorkspaceImpl(value);
  }

}
