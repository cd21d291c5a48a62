package prophecy.common.image;

import cytaren.util.Function;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on whole images. None changes its input except fillRect and copy, which paint into
 * the image given.
 */
public class ImageProcessing {

    /**
     * A 64-bit hash of size and pixels; equal images give equal hashes.
     */
    public static long hash(RGBImage image) {
        // Multiplying by 31 wraps on overflow; that is part of the mixing. Width and height go in
        // first, so a 2 by 3 and a 3 by 2 image with the same pixels hash differently.
        long h = 1125899906842597L;
        h = 31 * h + image.getWidth();
        h = 31 * h + image.getHeight();
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                h = 31 * h + image.getIntPixel(x, y);
        return h;
    }

    /**
     * Difference of each pixel to its right neighbour (0 in the last column).
     */
    public static BWImage hdiff(RGBImage image) {
        return neighbourDiff(image, 1, 0);
    }

    /**
     * Difference of each pixel to the one below (0 in the last row).
     */
    public static BWImage vdiff(RGBImage image) {
        return neighbourDiff(image, 0, 1);
    }

    private static BWImage neighbourDiff(RGBImage image, int dx, int dy) {
        int w = image.getWidth(), h = image.getHeight();
        // Filled with 0 so that the last row or column, which the loops leave out, stays 0.
        BWImage result = new BWImage(w, h, 0f);
        // The loops stop dy rows and dx columns short, so x + dx and y + dy stay inside the image.
        for (int y = 0; y + dy < h; y++)
            for (int x = 0; x + dx < w; x++)
                result.setPixel(x, y, pixelDiff(image.getIntPixel(x, y), image.getIntPixel(x + dx, y + dy)));
        return result;
    }

    /** Mean absolute difference of the three channels, 0 to 1. */
    private static float pixelDiff(int a, int b) {
        int sum = 0;
        // Shifts 0, 8 and 16 cover blue, green and red. Black against white gives 765 / 765 = 1;
        // pure red against black gives 1/3.
        for (int shift = 0; shift <= 16; shift += 8)
            sum += Math.abs(((a >> shift) & 0xFF) - ((b >> shift) & 0xFF));
        return sum / (3 * 255f);
    }

    /**
     * Pixel by pixel difference of two images of the same size.
     */
    public static BWImage diff(RGBImage a, RGBImage b) {
        // The size comes from a; b is read at the same coordinates.
        int w = a.getWidth(), h = a.getHeight();
        BWImage result = new BWImage(w, h, 0f);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                result.setPixel(x, y, pixelDiff(a.getIntPixel(x, y), b.getIntPixel(x, y)));
        return result;
    }

    /**
     * Multiplies every channel by factor, at most 1.
     */
    public static RGBImage brighten(RGBImage image, int factor) {
        int w = image.getWidth(), h = image.getHeight();
        RGBImage result = new RGBImage(w, h, new int[w * h]);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                RGB p = image.getPixel(x, y);
                // RGB.getInt clamps each channel, so 0.6 times 2 gives 255 rather than spilling
                // into the next channel.
                result.setPixel(x, y, new RGB(p.r * factor, p.g * factor, p.b * factor).getInt());
            }
        return result;
    }

    public static BWImage brighten(BWImage image, final int factor) {
        return apply(image, new Function<Float, Float>() {
            public Float get(Float pixel) {
                // The min keeps results at 1 or below; e.g. 0.6 times 2 gives 1.
                return Math.min(1f, pixel * factor);
            }
        });
    }

    /**
     * Sum of two images of the same size, at most 1.
     */
    public static BWImage add(BWImage a, BWImage b) {
        int w = a.getWidth(), h = a.getHeight();
        BWImage result = new BWImage(w, h, 0f);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                result.setPixel(x, y, Math.min(1f, a.getPixel(x, y) + b.getPixel(x, y)));
        return result;
    }

    public static BWImage apply(BWImage image, Function<Float, Float> function) {
        // The copy only gives the result its size; every pixel is then overwritten, and the input
        // stays unchanged.
        BWImage result = new BWImage(image);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                result.setPixel(x, y, function.get(image.getPixel(x, y)));
        return result;
    }

    /**
     * Pixels darker than the threshold become black (0), all others white (1).
     */
    public static BWImage threshold(BWImage image, final double threshold) {
        return apply(image, new Function<Float, Float>() {
            public Float get(Float pixel) {
                // A pixel exactly equal to the threshold turns white.
                return pixel < threshold ? 0f : 1f;
            }
        });
    }

    /**
     * The image inside a white frame of the given width.
     */
    public static BWImage addBorder(BWImage image, int border) {
        // Each side grows by twice the border: 10 by 5 with border 2 gives 14 by 9.
        BWImage result = new BWImage(image.getWidth() + border * 2, image.getHeight() + border * 2, 1f);
        copy(image, 0, 0, result, border, border, image.getWidth(), image.getHeight());
        return result;
    }

    /**
     * Copies a w by h block from src at (srcX, srcY) into dest at (destX, destY).
     */
    public static void copy(BWImage src, int srcX, int srcY, BWImage dest, int destX, int destY, int w, int h) {
        // Nothing is clipped here: the block must lie inside both images, or the index runs out of
        // the array or lands in another row.
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                dest.setPixel(destX + x, destY + y, src.getPixel(srcX + x, srcY + y));
    }

    /**
     * Every clipW by clipH box that fits the image, starting at the top left and moving by
     * stepX and stepY.
     */
    public static List<Rectangle> getMiniclipRects(int width, int height, int clipW, int clipH, int stepX, int stepY) {
        List<Rectangle> rects = new ArrayList<Rectangle>();
        // stepX and stepY must be positive. With width 10, clipW 4 and stepX 3 the boxes start at
        // x = 0, 3 and 6; a clip larger than the image gives an empty list.
        for (int y = 0; y + clipH <= height; y += stepY)
            for (int x = 0; x + clipW <= width; x += stepX)
                rects.add(new Rectangle(x, y, clipW, clipH));
        return rects;
    }

    /**
     * Paints a box into the image; the part outside the image is left out.
     */
    public static void fillRect(RGBImage image, int x, int y, int w, int h, RGB color) {
        // A box that misses the image gives a negative width or height here, so the loops don't
        // run.
        Rectangle r = new Rectangle(x, y, w, h).intersection(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
        int rgb = color.getInt();
        for (int py = r.y; py < r.y + r.height; py++)
            for (int px = r.x; px < r.x + r.width; px++)
                image.setPixel(px, py, rgb);
    }

    /**
     * Smooth scaling.
     */
    public static RGBImage resize(RGBImage image, int width, int height) {
        // width and height must be positive, as BufferedImage accepts no empty size.
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image.getBufferedImage(), 0, 0, width, height, null);
        g.dispose();
        return new RGBImage(scaled);
    }

    /**
     * Each pixel of the result is the mixer's value for the block of the image it covers.
     */
    public static RGBImage resize(RGBImage image, int width, int height, RGBPixelMixer mixer) {
        RGBImage result = new RGBImage(width, height, new int[width * height]);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                result.setPixel(x, y, mixer.mix(image.clip(block(image.getWidth(), image.getHeight(), width, height, x, y))).getInt());
        return result;
    }

    public static RGBImage resizeToWidth(RGBImage image, int width, RGBPixelMixer mixer) {
        // Multiplied before dividing so the ratio isn't lost to integer division: 640 by 480 at
        // width 100 gives height 75. At least one row.
        int height = Math.max(1, image.getHeight() * width / image.getWidth());
        return resize(image, width, height, mixer);
    }

    public static BWImage resize(BWImage image, int width, int height, PixelMixer mixer) {
        BWImage result = new BWImage(width, height, 0f);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                result.setPixel(x, y, mixer.mix(image.clip(block(image.getWidth(), image.getHeight(), width, height, x, y))));
        return result;
    }

    /**
     * Nearest neighbour, so an enlarged image shows its pixels as blocks.
     */
    public static BWImage resize(BWImage image, int width, int height) {
        BWImage result = new BWImage(width, height, 0f);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                result.setPixel(x, y, image.getPixel(x * image.getWidth() / width, y * image.getHeight() / height));
        return result;
    }

    /** The source block that pixel (x, y) of a w by h result covers; at least one pixel. */
    private static Rectangle block(int srcW, int srcH, int w, int h, int x, int y) {
        // Block edges are x * srcW / w rounded down, so the blocks tile the source without gaps:
        // srcW 10 into w 4 gives blocks starting at 0, 2, 5 and 7, the last ending at 10.
        int x1 = x * srcW / w, y1 = y * srcH / h;
        // When enlarging, the division can give an empty block; the max widens it to one pixel so
        // the mixer never gets an empty clip.
        int x2 = Math.max(x1 + 1, (x + 1) * srcW / w), y2 = Math.max(y1 + 1, (y + 1) * srcH / h);
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }
}
