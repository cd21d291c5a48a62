package prophecy.t.t01;

/**
 * A SimpleScript hands out a fixed sequence of steps, one at a time.
 */
public class SimpleScript implements RunnableC {
  //=============================================================================================
  // FIELDS

  private Object[] steps;

  /**
   * Index of the next step; it only moves forward, so each script runs once.
   */
  private int ip;

  //=============================================================================================
  // CONSTRUCTION

  public SimpleScript(Object... steps) {
    this.steps = steps;
  }
  //=============================================================================================
  // INTERFACE

  /**
   * Returns the next step or null if we're at the end.
   */
  public Object step() {
    // Null marks the end, so a null stored as a step also ends the script early.
    return ip < steps.length ? steps[ip++] : null;
  }

  /**
   * Returns an action that runs one of the steps of the script.
   */
  public Object getExpansion() {
    return new AbstractAction("step") {
      public Object run() {
        return step();
      }
    };
  }

  /**
   * Runs the remaining steps in order and returns the last result, or null if none were left.
   */
  public Object run(IRunner runner) {
    Object result = null;
    Object step;
    // While step returns an object, run it.
    while ((step = step())!=null) {
      result = runner.run(step);
    }
    return result;
  }
}
