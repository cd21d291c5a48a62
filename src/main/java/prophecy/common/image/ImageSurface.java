package prophecy.common.image;

import java.awt.Dimension;
import java.awt.Graphics2D;

import prophecy.common.Surface;

/**
 * Shows an image at its own size.
 */
public class ImageSurface extends Surface {
    private RGBImage image;

    public ImageSurface() {
    }

    public ImageSurface(RGBImage image) {
        setImage(image);
    }

    public ImageSurface(BWImage image) {
        setImage(image);
    }

    public void setImage(RGBImage image) {
        this.image = image;
        if (image != null) setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        revalidate();
        repaint();
    }

    public void setImage(BWImage image) {
        setImage(image == null ? null : image.toRGB());
    }

    public RGBImage getImage() {
        return image;
    }

    public void render(int w, int h, Graphics2D g) {
        if (image != null) g.drawImage(image.getBufferedImage(), 0, 0, null);
    }
}
