/*
 * Records a detected straight edge as a window rectangle plus the side it faces; EdgeFinder picks
 * the type by index.
 */
package prophecy.video.v10;

import java.awt.Rectangle;

public class Edge {

    enum Type {north, east, south, west}

    private Rectangle bounds;
    private Type type;

    public Edge(Rectangle bounds, Type type) {
        this.bounds = bounds;
        this.type = type;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Type getType() {
        return type;
    }
}
