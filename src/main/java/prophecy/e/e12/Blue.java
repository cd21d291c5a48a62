/*
 * Feature giving the average brightness of the image's blue channel, as a float.
 */
package prophecy.e.e12;

import prophecy.common.image.RGBImage;

public class Blue extends ImageFeature {
    public Blue() {
        super("blue");
    }
    @Override
    public float extract(RGBImage image) {
        return (float) image.blueChannel().averageBrightness();
    }
}
