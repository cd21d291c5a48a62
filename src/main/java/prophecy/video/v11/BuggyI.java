/*
 * Loads a stored image, converts it to black and white, and shows in a table how many hard corners
 * HardCornerFinder reports for clip sizes 2 to 16 in steps of 2.
 */
package prophecy.video.v11;

import cytaren.util.Function;

import prophecy.common.image.BWImage;
import prophecy.common.image.RGBImage;

public class BuggyI {

  public static void main(String[] args) {
    final BWImage image = RGBImage.load("data/v11/buggy_i.jpg").toBW();
    DataTable.showFunctionValues(
        "clipSize",
        "corners",
        new Function<Double, Double>() {
          public Double get(Double clipSize) {
            HardCornerFinder finder = new HardCornerFinder(clipSize.intValue());
            return new Double(finder.findCorners(image).size());
          }
        },
        new double[] {2, 4, 6, 8, 10, 12, 14, 16});
  }
}
