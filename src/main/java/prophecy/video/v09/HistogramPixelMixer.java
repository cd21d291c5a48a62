/*
 * Reduces a block of pixels to one value: the histogram threshold brightness of the block at the
 * fraction given to the constructor, which BlockyBlur takes from its brightness argument.
 */
package prophecy.video.v09;

import prophecy.common.image.BWImage;
import prophecy.common.image.PixelMixer;
import prophecy.video.v03.Histogram;

public class HistogramPixelMixer implements PixelMixer {

    private double pixelFraction;

    public HistogramPixelMixer(double pixelFraction) {
        this.pixelFraction = pixelFraction;
    }

    @Override
    public float mix(BWImage image) {
        return (float) new Histogram(image).getThresholdBrightness(pixelFraction);
    }

}
