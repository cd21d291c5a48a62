package prophecy.common.image;

/**
 * Operations on images.
 */
public class ImageProcessing {
    /** Each pixel of the result is the mixer's value for the block of source pixels under it. */
    public static BWImage resize(BWImage image, int width, int height, PixelMixer mixer) {
        BWImage result = new BWImage(width, height, new float[width * height]);
        for (int y = 0; y < height; y++) {
            int y1 = y * image.getHeight() / height, y2 = Math.max(y1 + 1, (y + 1) * image.getHeight() / height);
            for (int x = 0; x < width; x++) {
                int x1 = x * image.getWidth() / width, x2 = Math.max(x1 + 1, (x + 1) * image.getWidth() / width);
                result.setPixel(x, y, mixer.mix(image.clip(x1, y1, x2 - x1, y2 - y1)));
            }
        }
        return result;
    }
}
