/*
 * Records a corner that CornerFinder detected: the window rectangle, and which of four corner
 * kinds its single dark quadrant indicated.
 */
package prophecy.video.v10;

import java.awt.Rectangle;

public class Corner implements Bounded {

    public enum Type {northWest, northEast, southWest, southEast}

    private Rectangle bounds;
    private Type type;

    public Corner(Rectangle bounds, Type type) {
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
