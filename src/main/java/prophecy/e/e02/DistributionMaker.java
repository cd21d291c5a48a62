/*
 * Keeps a running count and sum and reports their mean; with no data the mean is 0, not NaN.
 */
package prophecy.e.e02;

import prophecy.e.e01.Analyzer;

public class DistributionMaker implements Analyzer<Double, Distribution> {
  int count;
  double sum;
  public void addData(Double f) {
    count++;
    sum += f;
  }
  public Distribution getResult() {
    return new Distribution(count==0? 0 : sum / count);
  }
}
