package prophecy.t.t01;

/**
 * A single step of a process that runs one step at a time.
 */
public interface Steppable {
  /**
   * Takes one step, returning a result.
   */
  Object step();
}
