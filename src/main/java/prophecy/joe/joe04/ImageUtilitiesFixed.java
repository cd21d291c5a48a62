package prophecy.joe.joe04;

import java.awt.Canvas;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * Loading pictures with the AWT toolkit, waiting until they are there. Fixed: the size of the
 * pictures is set beforehand (the camera tells it with each picture), so making the buffered image
 * does not depend on the picture having reported its size yet.
 */
public class ImageUtilitiesFixed {
    /**
     * These are 0 until set, and then makeBufferedImage asks the picture for its size. They are
     * static, so every caller shares them.
     */
    private static int width, height;
    /**
     * MediaTracker needs a component; this canvas is never shown.
     */
    private static final Canvas observer = new Canvas();

    public static void setWidth(int width) {
        ImageUtilitiesFixed.width = width;
    }

    public static void setHeight(int height) {
        ImageUtilitiesFixed.height = height;
    }

    /** Decodes the picture (JPEG, PNG, GIF) and waits until done; null if it can't be decoded. */
    public static Image blockingLoad(byte[] data) {
        Image image = Toolkit.getDefaultToolkit().createImage(data);
        MediaTracker tracker = new MediaTracker(observer);
        tracker.addImage(image, 0);
        try {
            // Blocks until the picture has loaded or has failed.
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // An interrupt keeps the flag set and returns null, the same as a picture that can't
            // be decoded.
            return null;
        }
        return tracker.isErrorID(0) ? null : image;
    }

    /** Draws the picture into a buffered image of the size set. */
    public static BufferedImage makeBufferedImage(Image image) {
        // A set size wins and the picture is scaled to it. Without one, getWidth(null) gives -1
        // while the size is still unknown.
        int w = width > 0 ? width : image.getWidth(null);
        int h = height > 0 ? height : image.getHeight(null);
        // TYPE_INT_RGB has no alpha, so any transparency is lost.
        BufferedImage buffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = buffer.createGraphics();
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return buffer;
    }
}
