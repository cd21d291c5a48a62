package prophecy.common.image;

/**
 * A grey image: one float a pixel, 0 is black and 1 is white.
 */
public class BWImage {
    private final int width, height;
    private final float[] pixels;

    public BWImage(int width, int height, float[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public BWImage(int width, int height, float fill) {
        this(width, height, new float[width * height]);
        java.util.Arrays.fill(pixels, fill);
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

    public BWImage clip(int x, int y, int w, int h) {
        BWImage clip = new BWImage(w, h, new float[w * h]);
        for (int cy = 0; cy < h; cy++)
            for (int cx = 0; cx < w; cx++)
                clip.setPixel(cx, cy, getPixel(x + cx, y + cy));
        return clip;
    }

    public RGBImage toRGB() {
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            int grey = Math.max(0, Math.min(255, Math.round(pixels[i] * 255)));
            argb[i] = 0xFF000000 | grey << 16 | grey << 8 | grey;
        }
        return new RGBImage(width, height, argb);
    }
}
