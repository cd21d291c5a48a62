package prophecy.video.v09;

import prophecy.common.image.BWImage;
import prophecy.common.image.PixelMixer;

/**
 * Mixes a block into its darkest pixel, so thin dark lines survive shrinking.
 */
public class MinPixelMixer implements PixelMixer {

    public float mix(BWImage image) {
        // Starting at 1 caps the result at 1. A block with no pixels gives 1.
        float min = 1;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                min = Math.min(min, image.getPixel(x, y));
        return min;
    }

}
