package prophecy.common.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JFileChooser;

import prophecy.common.Surface;

/**
 * Shows a picture at its own size times the zoom. Subclasses that draw on top of it call
 * super.render first and then draw in the picture's pixel coordinates.
 */
public class ImageSurface extends Surface {

    private BufferedImage image;
    private double zoom = 1;

    public ImageSurface() {
    }

    public ImageSurface(RGBImage image) {
        setImage(image);
    }

    public ImageSurface(BWImage image) {
        setImage(image);
    }

    public void setImage(RGBImage image) {
        // getBufferedImage makes a copy, so later changes to the RGBImage don't show until
        // setImage is called again. revalidate because the preferred size follows the picture.
        this.image = image.getBufferedImage();
        revalidate();
        repaint();
    }

    public void setImage(BWImage image) {
        setImage(image.toRGB());
    }

    public BufferedImage getImage() {
        return image;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
        revalidate();
        repaint();
    }

    /**
     * Lets the user choose a picture file and shows it; nothing changes if he cancels.
     */
    public void loadImage() {
        JFileChooser chooser = new JFileChooser(new File("data"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            setImage(RGBImage.load(chooser.getSelectedFile()));
    }

    public void render(int w, int h, Graphics2D g) {
        // The scale stays set after return, which is how subclasses draw in the picture's pixel
        // coordinates.
        g.scale(zoom, zoom);
        if (image != null)
            g.drawImage(image, 0, 0, null);
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || image == null) return super.getPreferredSize();
        // Rounded up so the zoomed picture is never cut: 101 pixels at zoom 0.5 need 51.
        return new Dimension((int) Math.ceil(image.getWidth() * zoom), (int) Math.ceil(image.getHeight() * zoom));
    }

    public Dimension getMinimumSize() {
        // Falls back to the preferred size so layouts don't shrink the picture.
        return isMinimumSizeSet() ? super.getMinimumSize() : getPreferredSize();
    }
}
