/*
 * Builds RGB pictures for tests: blackRect fills a w by h image white, paints one black rw by rh
 * rectangle at x/y and wraps the image as an RGBImage. render has a Surface draw itself into a new
 * w by h image. Both dispose their Graphics2D before returning.
 */
package prophecy.video;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import prophecy.common.image.RGBImage;

/** Small test pictures: white with one black rectangle. */
public class Pictures {
    public static RGBImage blackRect(int w, int h, int x, int y, int rw, int rh) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.black);
        // fillRect clips to the image, so a rectangle reaching past the edge is cut there.
        g.fillRect(x, y, rw, rh);
        g.dispose();
        return new RGBImage(img);
    }

    public static BufferedImage render(prophecy.common.Surface surface, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        surface.render(w, h, g);
        g.dispose();
        return img;
    }
}
