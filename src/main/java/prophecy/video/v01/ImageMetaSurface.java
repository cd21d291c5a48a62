package prophecy.video.v01;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;

/**
 * A picture with its marked objects drawn on top, each with its name. It draws whatever the meta
 * holds when it paints, so callers may add objects to getImageMeta() and repaint.
 */
public class ImageMetaSurface extends ImageSurface {

    /**
     * Starts empty so render works before setMeta is called.
     */
    private ImageMeta meta = new ImageMeta();

    public ImageMetaSurface() {
    }

    public ImageMetaSurface(RGBImage image, ImageMeta meta) {
        super(image);
        // Kept by reference, so later changes to meta show on the next paint.
        this.meta = meta;
    }

    public void setMeta(ImageMeta meta) {
        this.meta = meta;
        repaint();
    }

    public ImageMeta getImageMeta() {
        return meta;
    }

    public void render(int w, int h, Graphics2D g) {
        super.render(w, h, g);
        g.setStroke(new BasicStroke(1));
        for (ImageMeta.Object object : meta.getObjects()) {
            Rectangle r = object.rect;
            g.setColor(Color.red);
            // Minus one keeps the outline inside the object's area. A 10x5 object at 0,0 covers
            // pixels 0 to 9 across and 0 to 4 down.
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
            if (object.name != null && object.name.length() != 0) {
                g.setColor(Color.yellow);
                // Above the box if there is room, else inside it.
                int ascent = g.getFontMetrics().getAscent();
                // The label goes above only when r.y is greater than the ascent. Its baseline then
                // sits 2 pixels above the box.
                g.drawString(object.name, r.x, r.y > ascent ? r.y - 2 : r.y + ascent);
            }
        }
    }
}
