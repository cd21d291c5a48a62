/*
 * Draws the current image at the origin and reruns the ball locator on each render. A found
 * position is marked with a yellow square; setImage swaps the image shown by the next render.
 */
package prophecy.e.e11;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

import prophecy.common.Surface;
import prophecy.common.image.RGBImage;

/**
 * A surface that displays an image, and searches for a ball in it.
 *
 */
public class BallLocatorSurface extends Surface {
    private RGBImage image;
    private final BallLocator ballLocator;

    public BallLocatorSurface(RGBImage image, BallLocator ballLocator) {
        this.image = image;
        this.ballLocator = ballLocator;
    }

    @Override
    public void render(int width, int height, Graphics2D g2) {
        g2.drawImage(image.getBufferedImage(), 0, 0, null);
        Point p = ballLocator.locateBall(image);
        if (p != null) {
            g2.setColor(Color.yellow);
            // The 8x8 square spans p-4 to p+3, so it sits centred on the reported point.
            g2.fillRect(p.x - 4, p.y - 4, 8, 8);
        }
    }

    public void setImage(RGBImage image) {
        this.image = image;
    }
}
