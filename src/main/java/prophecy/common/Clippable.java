/*
 * Describes an item with integer width and height that can be clipped to a rectangle, yielding its
 * own type.
 */
package prophecy.common;

import java.awt.Rectangle;

public interface Clippable<Self> {

    int getWidth();

    int getHeight();

    Self clip(Rectangle box);

}
