package prophecy.audio.a09;

/**
 * Helper class for finding the items with minimum and maximum value.
 */
public class MinMax<A> {

  /**
   * A null min marks "nothing added yet"; null items would be taken for that.
   */
  A min, max;
  double minValue, maxValue;

  public void add(A item, double value) {
    // Strict comparisons keep the first item on ties.
    if (min == null || value < minValue) { min = item; minValue = value; }
    if (max == null || value > maxValue) { max = item; maxValue = value; }
  }

  public A getMin(A def) {
    return min != null ? min : def;
  }

  public A getMax(A def) {
    return max != null ? max : def;
  }
}
