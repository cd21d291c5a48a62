package prophecy.video.v09;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.PixelMixer;

/**
 * Blurs by shrinking the image in blocks of size fX by fY and scaling it back up.
 */
public class BlockyBlur {

    public static BWImage blur(BWImage image, int fX, int fY, double brightness) {
        PixelMixer pixelMixer;
        // Blocks under four pixels, e.g. 1x3, use the minimum mixer; larger blocks use the
        // histogram threshold.
        if (fX * fY < 4) {
            pixelMixer = new MinPixelMixer();
        } else {
            pixelMixer = new HistogramPixelMixer(brightness);
        }
        // Integer division drops leftover edge pixels, e.g. width 105 with fX 20 shrinks to 5.
        BWImage shrunk = ImageProcessing.resize(image, image.getWidth() / fX, image.getHeight() / fY, pixelMixer);
        return ImageProcessing.resize(shrunk, image.getWidth(), image.getHeight());
    }

}
