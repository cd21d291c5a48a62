package prophecy.audio.a09;

import prophecy.e.e01.Metric;
import prophecy.e.e02.Distribution;

/**
 * Metric of two distributions. The difference between averages is divided by average of the
 * first distribution. If average of the first distribution is 0, then we have a special case.
 * Returned metric is positive number (not negative).
 */
public class RelativeDistributionMetric implements Metric<Distribution> {

  public double getDistance(Distribution main, Distribution b) {
    // When the first average is 0, dividing would fail, so the distance is b's absolute average.
    if (main.getAverage() == 0) {
      return Math.abs(b.getAverage());
    } else {
      return Math.abs(b.getAverage()-main.getAverage()) / Math.abs(main.getAverage());
    }
  }

}
