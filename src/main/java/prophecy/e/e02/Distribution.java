package prophecy.e.e02;

/**
 * What a DistributionMaker found in a series of numbers.
 */
public class Distribution {
  /**
   * Only the average is kept; toString gives e.g. "avg 2.5".
   */
  private double average;

  public Distribution(double average) {
    this.average = average;
  }

  public double getAverage() {
    return average;
  }

  public String toString() {
    return "avg " + average;
  }
}
