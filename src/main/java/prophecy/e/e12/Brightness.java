/*
 * Feature giving the average brightness of the image after converting it with toBW.
 */
package prophecy.e.e12;

import prophecy.common.image.RGBImage;

public class Brightness extends ImageFeature {
    public Brightness() {
        super("brightness");
    }
    @Override
    public float extract(RGBImage image) {
        return (float) image.toBW().averageBrightness();
    }
}
