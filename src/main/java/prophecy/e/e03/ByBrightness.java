/*
 * Flags the image whose average brightness lies farthest from the mean brightness of all
 * candidates.
 */
package prophecy.e.e03;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.RGBImage;
import prophecy.e.e02.DistributionMaker;

public class ByBrightness implements CuckooSpotter<RGBImage> {
  public int guess(List<RGBImage> candidates) {
    // compute patterns
    List<Float> values = new ArrayList<Float>();
    DistributionMaker analyzer = new DistributionMaker();
    for (RGBImage image : candidates) {
      float v = (float) image.toBW().averageBrightness();
      values.add(v);
      analyzer.addData((double)v);
    }
    
    // find cuckoo
    double avg = analyzer.getResult().getAverage();
    int best = 0;
    // max starts at 0 and the test is strict, so ties keep the earliest index. If every value
    // equals the mean, or the list is empty, the result is 0.
    double max = 0;
    for (int i = 0; i < values.size(); i++) {
      Float value = values.get(i);
      double dist = Math.abs(value - avg);
      if (dist > max) {
        max = dist;
        best = i;
      }
    }
    return best;
  }
}
