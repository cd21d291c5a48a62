package prophecy.n.n01.setup;

/**
 * A check run against a subject of type S.
 */
public interface Test<S> {

  /** Gets result of test for given subject.
   * @param subject any subject implementing required interface */
  TestResult test(S subject);

}
