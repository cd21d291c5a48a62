/*
 * Contrast-stretches an image in grey using percentiles of its own histogram. The lower
 * percentile's brightness maps to 0 and the upper one's to 1.
 */
package prophecy.video.v03;

import cytaren.util.Function;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

/**
 * Image processor
 */
class UpperLower extends ImageProcessor {
    private int pLower, pUpper;

    public UpperLower(int pLower, int pUpper) {
        super("normalize " + pLower + "%-" + pUpper + "%");
        this.pLower = pLower;
        this.pUpper = pUpper;
    }

    @Override
    public RGBImage process(RGBImage image) {
        BWImage bw = image.toBW();
        Histogram histogram = new Histogram(bw);
        final double lower = histogram.getThresholdBrightness(pLower * 1e-2);
        // Keeping upper at least .01 above lower avoids a zero divisor, as in "normalize 50%-50%".
        final double upper = Math.max(histogram.getThresholdBrightness(pUpper * 1e-2), lower + .01);
        return ImageProcessing.apply(bw, new Function<Float, Float>() {
            public Float get(Float pixel) {
                // With lower .2 and upper .6, pixel .4 maps to .5. Pixels outside that range give
                // values below 0 or above 1.
                return (pixel - (float)lower) / ((float)upper - (float)lower);
            }
        }).toRGB();
    }
}
