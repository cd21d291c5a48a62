/*
 * A named action whose run returns a result; RunnerSheet renders it as a button.
 */
package prophecy.t.t01;

public abstract class AbstractAction {
  private String description;

  public AbstractAction(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public abstract Object run();

}
