package prophecy.e.e02;

/**
 * What DistributionMaker found out about a series of numbers: so far, their average.
 */
public class Distribution {
  private double average;

  public Distribution(double average) {
    this.average = average;
  }

  public double getAverage() {
    return average;
  }

  public String toString() {
    return "average " + average;
  }
}
