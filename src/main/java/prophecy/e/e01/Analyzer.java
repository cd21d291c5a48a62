package prophecy.e.e01;

/** Similar to a folding function used in functional programming. */
public interface Analyzer<A, B> {
  /**
   * Feeds one item; calls accumulate until getResult is read.
   */
  void addData(A data);
  /**
   * May be read repeatedly; Watcher builds a fresh analyzer per evaluation.
   */
  B getResult();
}
