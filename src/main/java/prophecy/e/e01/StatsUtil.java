package prophecy.e.e01;

import java.util.HashSet;

/** Methods for extremely simple statistics of frequencies of objects. */
public class StatsUtil {
  /**
   * Squared Euclidean distance of normalized frequencies. Example: {a:1} versus {b:1} gives 1+1 =
   * 2.
   */
  public static <A> float getDistance(Stats<A> statsA, Stats<A> statsB) {
    statsA = statsA.normalized(); // essential, since distance depends on weights of stats
    statsB = statsB.normalized();
    // Union of keys, so objects present on only one side contribute their full weight.
    HashSet<A> objects = new HashSet<A>();
    objects.addAll(statsA.getObjects());
    objects.addAll(statsB.getObjects());
    float sum = 0;
    for (A object : objects) {
      float dist = statsA.get(object) - statsB.get(object);
      sum += dist * dist;
    }
    return sum;
  }
  
  public static <A> Metric<Stats<A>> getMetric() {
    return new Metric<Stats<A>>() {
      public double getDistance(Stats<A> a, Stats<A> b) {
        return StatsUtil.getDistance(a, b);
      }
    };
  }
}
