package prophecy.t.t01;

/**
 * Runnable-in-Context.
 */
public interface RunnableC {
  /**
   * Runs this object using the given runner and returns the result.
   */
  Object run(IRunner runner);
}
