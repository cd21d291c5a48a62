/*
 * Feature giving the average brightness of the image's green channel, as a float.
 */
package prophecy.e.e12;

import prophecy.common.image.RGBImage;

public class Green extends ImageFeature {
    public Green() {
        super("green");
    }
    @Override
    public float extract(RGBImage image) {
        return (float) image.greenChannel().averageBrightness();
    }
}
