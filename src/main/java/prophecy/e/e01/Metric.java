package prophecy.e.e01;

/** Measure the distance between two things.
 * 
 *  Colloquially, metrics measure similarity. The higher the distance, the less
 *  similar two things are.
 */
public interface Metric<A> {
  /**
   * Should be zero or more, and larger for less similar inputs.
   */
  double getDistance(A a, A b);
}
