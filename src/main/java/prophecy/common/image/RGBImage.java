package prophecy.common.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A colour image, one ARGB int a pixel.
 */
public class RGBImage {
    private final int width, height;
    private final int[] pixels;

    public RGBImage(int width, int height, int[] argb) {
        this.width = width;
        this.height = height;
        this.pixels = argb;
    }

    public RGBImage(BufferedImage image) {
        this(image.getWidth(), image.getHeight(),
            image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
    }

    public static RGBImage load(String file) throws IOException {
        return load(new File(file));
    }

    public static RGBImage load(File file) throws IOException {
        BufferedImage image = ImageIO.read(file);
        if (image == null) throw new IOException("Not an image: " + file);
        return new RGBImage(image);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIntPixel(int x, int y) {
        return pixels[y * width + x];
    }

    /** Brightness is the mean of red, green and blue. */
    public BWImage toBW() {
        float[] grey = new float[width * height];
        for (int i = 0; i < grey.length; i++) {
            int p = pixels[i];
            grey[i] = (((p >> 16) & 0xFF) + ((p >> 8) & 0xFF) + (p & 0xFF)) / (3 * 255f);
        }
        return new BWImage(width, height, grey);
    }

    public BufferedImage getBufferedImage() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }
}
