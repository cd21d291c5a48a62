/*
 * Stores a colour picture as one flat int array indexed y * width + x, each entry 0xRRGGBB with
 * the top byte kept zero. Pictures come in through the constructors or load, are cut with clip,
 * split into grey or single-channel BWImages, and go out as a BufferedImage for drawing. The array
 * given to the first constructor is kept as is, so setPixel writes into the caller's array.
 */
package prophecy.common.image;

import java.applet.Applet;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import prophecy.common.Clippable;
import prophecy.common.Visualizable;

/**
 * A colour image, kept as one int per pixel (0xRRGGBB, row by row).
 */
public class RGBImage implements Clippable<RGBImage>, Visualizable {

    private int width, height;
    private int[] pixels;

    public RGBImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public RGBImage(BufferedImage image) {
        this(image.getWidth(), image.getHeight(),
             image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
        // getRGB returns ARGB with alpha in the top byte; masking it off makes opaque white
        // 0xFFFFFFFF become 0xFFFFFF, so equal colours give equal ints.
        for (int i = 0; i < pixels.length; i++) pixels[i] &= 0xFFFFFF;
    }

    /**
     * Waits for the image if it is still loading; the observer may be null.
     */
    public RGBImage(Image image, ImageObserver observer) {
        this(toBufferedImage(image, observer));
    }

    private static BufferedImage toBufferedImage(Image image, ImageObserver observer) {
        // A BufferedImage is used directly, without waiting or copying.
        if (image instanceof BufferedImage) return (BufferedImage) image;
        // MediaTracker needs a component, so a throwaway Canvas serves; waitForAll blocks until
        // loading ends, so the width and height asked for below are known.
        MediaTracker tracker = new MediaTracker(new java.awt.Canvas());
        tracker.addImage(image, 0);
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // The picture is drawn onto a fresh TYPE_INT_RGB buffer, which starts black, so
        // transparent areas come out black.
        BufferedImage buffered = new BufferedImage(image.getWidth(observer), image.getHeight(observer),
                                                   BufferedImage.TYPE_INT_RGB);
        Graphics2D g = buffered.createGraphics();
        g.drawImage(image, 0, 0, observer);
        g.dispose();
        return buffered;
    }

    /**
     * Loads a picture file (JPEG, PNG, GIF, BMP). Inside an applet (ImageSet.applet) the path is
     * read relative to the applet's code base.
     */
    public static RGBImage load(String path) {
        Applet applet = ImageSet.applet;
        if (applet != null) {
            try {
                // The path is resolved against the code base; a malformed URL is an IOException
                // and is rethrown unchecked.
                return new RGBImage(applet.getImage(new URL(applet.getCodeBase(), path)), applet);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return load(new File(path));
    }

    public static RGBImage load(File file) {
        try {
            BufferedImage image = ImageIO.read(file);
            // ImageIO.read returns null when no reader knows the format; turning that into an
            // IOException sends it to the same error naming the file.
            if (image == null) throw new IOException("Not a picture: " + file);
            return new RGBImage(image);
        } catch (IOException e) {
            throw new RuntimeException("Can't load image " + file, e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIntPixel(int x, int y) {
        // Only the array bounds are checked: x = width with a valid row reads the first pixel of
        // the next row.
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, int rgb) {
        // Masking keeps the top byte zero, whatever the caller passes.
        pixels[y * width + x] = rgb & 0xFFFFFF;
    }

    public RGB getPixel(int x, int y) {
        return new RGB(getIntPixel(x, y));
    }

    public RGB getRGB(int x, int y) {
        return getPixel(x, y);
    }

    /**
     * The part of the box inside the image, so a box reaching over the edges gives a smaller clip.
     */
    public RGBImage clip(Rectangle box) {
        // E.g. a 10 by 8 image and box (8, 6, 5, 5) intersect to (8, 6, 2, 2), a 2 by 2 clip; a
        // box wholly outside gives negative sizes, clamped to an empty image.
        Rectangle r = box.intersection(new Rectangle(0, 0, width, height));
        int w = Math.max(0, r.width), h = Math.max(0, r.height);
        int[] clip = new int[w * h];
        for (int y = 0; y < h; y++)
            System.arraycopy(pixels, (r.y + y) * width + r.x, clip, y * w, w);
        return new RGBImage(w, h, clip);
    }

    public RGBImage clip(int x, int y, int w, int h) {
        return clip(new Rectangle(x, y, w, h));
    }

    /**
     * Grey value of each pixel: the mean of red, green and blue.
     */
    public BWImage toBW() {
        float[] grey = new float[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // E.g. 0xFF8000 gives (255 + 128 + 0) / 765 = 383 / 765, about 0.5.
            grey[i] = (((p >> 16) & 0xFF) + ((p >> 8) & 0xFF) + (p & 0xFF)) / (3 * 255f);
        }
        return new BWImage(width, height, grey);
    }

    public BWImage redChannel() {
        return channel(16);
    }

    public BWImage greenChannel() {
        return channel(8);
    }

    public BWImage blueChannel() {
        return channel(0);
    }

    private BWImage channel(int shift) {
        float[] values = new float[pixels.length];
        for (int i = 0; i < pixels.length; i++)
            values[i] = ((pixels[i] >> shift) & 0xFF) / 255f;
        return new BWImage(width, height, values);
    }

    public BufferedImage getBufferedImage() {
        // A BufferedImage can't have zero width or height, so an empty image becomes a 1 by 1
        // black buffer and setRGB is skipped.
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        if (width > 0 && height > 0)
            image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }

    public JComponent visualize() {
        return new ImageSurface(this);
    }
}
