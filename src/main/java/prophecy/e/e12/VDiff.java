/*
 * Feature giving the average brightness of the image returned by ImageProcessing.vdiff.
 */
package prophecy.e.e12;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

public class VDiff extends ImageFeature {
    public VDiff() {
        super("vdiff");
    }

    @Override
    public float extract(RGBImage image) {
        return (float) ImageProcessing.vdiff(image).averageBrightness();
    }
}
