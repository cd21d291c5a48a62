package prophecy.t.t01;

/**
 * Runs a single step on behalf of a RunnableC.
 */
public interface IRunner {
  /**
   * Runs the specified item and returns the result.
   */
  Object run(Object object);
}
