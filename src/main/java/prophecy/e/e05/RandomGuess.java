/*
 * Baseline that learns nothing in training and answers with a crisp FuzzyBool of 1 or 0, taken
 * from a fresh random draw.
 */
package prophecy.e.e05;

import cytaren.util.RealRandomizer;

import prophecy.common.image.RGBImage;

public class RandomGuess extends StationPartSpotter {
    //---------------------------------------------------------------------
    @Override
    public void train(RGBImage clip, boolean isStationPart) {
    }

    @Override
    public FuzzyBool isStationPart(RGBImage image) {
        return new FuzzyBool(new RealRandomizer().random(2)==0);
    }
}
