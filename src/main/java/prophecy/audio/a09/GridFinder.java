/*
 * Turns a series of event times into candidate grid spacings.
 */
package prophecy.audio.a09;

import java.util.List;

public interface GridFinder {

  public List<Double> getPossibleGridSizes(double[] points);

}
