/*
 * Feature giving the average brightness of the image's red channel, as a float.
 */
package prophecy.e.e12;

import prophecy.common.image.RGBImage;

public class Red extends ImageFeature {
    public Red() {
        super("red");
    }
    @Override
    public float extract(RGBImage image) {
        return (float) image.redChannel().averageBrightness();
    }
}
