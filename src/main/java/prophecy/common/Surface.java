package prophecy.common;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A component that draws itself with render(). Rendering goes to an image of the component's size,
 * so render may set its own transform. An AnimatingSurface is reset when its size changes and
 * stepped before each rendering.
 */
public abstract class Surface extends JPanel {
    public String name = getClass().getSimpleName();
    public boolean dontThread;
    public long sleepAmount = 50;
    private BufferedImage image;

    public Surface() {
        setDoubleBuffered(true);
    }

    public abstract void render(int w, int h, Graphics2D g);

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth(), h = getHeight();
        // A component that is not laid out has size 0, and BufferedImage rejects a zero size.
        if (w <= 0 || h <= 0) return;
        // The image is only remade when the size changes, and reset runs then, before that size's
        // first step.
        if (image == null || image.getWidth() != w || image.getHeight() != h) {
            image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            if (this instanceof AnimatingSurface) ((AnimatingSurface) this).reset(w, h);
        }
        // step runs on every paint, so the animation advances once per repaint.
        if (this instanceof AnimatingSurface) ((AnimatingSurface) this).step(w, h);
        Graphics2D g2 = image.createGraphics();
        try {
            g2.setBackground(getBackground());
            // The image is reused, so the last frame is cleared first.
            g2.clearRect(0, 0, w, h);
            g2.setColor(getForeground());
            g2.setFont(getFont());
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            render(w, h, g2);
        } finally {
            // Only the image's graphics are disposed; g belongs to Swing.
            g2.dispose();
        }
        // Drawn with g's own state, untouched by any transform render set on g2.
        g.drawImage(image, 0, 0, null);
    }
}
