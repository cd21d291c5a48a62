package prophecy.common.image;

import java.awt.Rectangle;
import java.util.Arrays;

import prophecy.common.Clippable;

/**
 * A grey image; each pixel is a float from 0 (black) to 1 (white).
 */
public class BWImage implements Clippable<BWImage> {

    private int width, height;
    private float[] pixels;

    /**
     * The array is kept, not copied, and is read row by row: pixel (x, y) is at y * width + x. It
     * must hold at least width * height values.
     */
    public BWImage(int width, int height, float[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public BWImage(int width, int height, float fill) {
        this(width, height, new float[width * height]);
        Arrays.fill(pixels, fill);
    }

    public BWImage(BWImage image) {
        this(image.width, image.height, image.pixels.clone());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, float value) {
        pixels[y * width + x] = value;
    }

    /**
     * The part of the box inside the image, so a box reaching over the edges gives a smaller clip.
     */
    public BWImage clip(Rectangle box) {
        // intersection gives a negative width or height for a box that misses the image; the max
        // below keeps the clip size at 0 or more.
        Rectangle r = box.intersection(new Rectangle(0, 0, width, height));
        int w = Math.max(0, r.width), h = Math.max(0, r.height);
        float[] clip = new float[w * h];
        for (int y = 0; y < h; y++)
            System.arraycopy(pixels, (r.y + y) * width + r.x, clip, y * w, w);
        return new BWImage(w, h, clip);
    }

    public BWImage clip(int x, int y, int w, int h) {
        return clip(new Rectangle(x, y, w, h));
    }

    /**
     * Mean of all pixels; NaN for an empty image.
     */
    public double averageBrightness() {
        double sum = 0;
        for (float p : pixels) sum += p;
        return sum / pixels.length;
    }

    public RGBImage toRGB() {
        int[] rgb = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Clamped to 0..1, then rounded: 0.5 gives 128 and 1.2 gives 255. The same grey goes
            // into all three channels.
            int v = Math.round(Math.max(0, Math.min(1, pixels[i])) * 255);
            rgb[i] = (v << 16) | (v << 8) | v;
        }
        return new RGBImage(width, height, rgb);
    }
}
