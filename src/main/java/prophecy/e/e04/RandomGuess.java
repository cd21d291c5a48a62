/*
 * Baseline that answers true when RealRandomizer.random(2) yields 0, without looking at the image.
 */
package prophecy.e.e04;

import cytaren.util.RealRandomizer;

import prophecy.common.image.RGBImage;

public class RandomGuess implements StationSpotter {
    @Override
    public boolean stationSpotted(RGBImage image) {
        return new RealRandomizer().random(2) == 0;
    }
}
