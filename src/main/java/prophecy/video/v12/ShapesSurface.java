/*
 * Draws the Neighbors image with a blue outline around every given shape. Coordinates are
 * multiplied by the clip size, so rows and columns can be shown together.
 */
package prophecy.video.v12;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.List;

import prophecy.common.image.ImageSurface;
import prophecy.video.v05.Neighbors;

public class ShapesSurface extends ImageSurface {

    private Neighbors neighbors;
    /**
     * The list is held by reference, so shapes added to it later are drawn on the next render.
     */
    private List<? extends Shape> shapes;

    public ShapesSurface(Neighbors n, List<? extends Shape> shapes) {
        super(n.getImage());
        this.neighbors = n;
        this.shapes = shapes;
    }

    @Override
    public void render(int w, int h, Graphics2D g) {
        super.render(w, h, g);
        int cs = neighbors.getClipSize();
        for (Shape shape : shapes) {
            Rectangle r = shape.getRect();
            g.setColor(Color.blue);
            // Example: clip size 8 and Col(5, 0, 1, 3) give drawRect(41, 1, 6, 22).
            g.drawRect(r.x * cs + 1, r.y * cs + 1, r.width * cs - 2, r.height * cs - 2);
        }
    }

}
