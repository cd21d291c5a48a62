/*
 * Type that reports a rectangle as its bounding box; Corner implements it.
 */
package prophecy.video.v10;

import java.awt.Rectangle;

public interface Bounded {
    Rectangle getBounds();
}
