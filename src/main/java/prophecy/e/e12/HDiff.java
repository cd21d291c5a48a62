/*
 * Feature giving the average brightness of the image returned by ImageProcessing.hdiff.
 */
package prophecy.e.e12;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

public class HDiff extends ImageFeature {

    public HDiff() {
        super("hdiff");
    }

    @Override
    public float extract(RGBImage image) {
        return (float) ImageProcessing.hdiff(image).averageBrightness();
    }
    
}
