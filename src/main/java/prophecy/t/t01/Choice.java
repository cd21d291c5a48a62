/*
 * Groups actions offered together; RunnerSheet renders one button for each.
 */
package prophecy.t.t01;

public class Choice {
  private AbstractAction[] actions;

  public Choice(AbstractAction... actions) {
    this.actions = actions;
  }

  public AbstractAction[] getActions() {
    return actions;
  }
}
