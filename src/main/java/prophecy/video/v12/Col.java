/*
 * Vertical shape built by Cols: a rectangle in clip-grid cells plus the mean quality of its cells.
 */
package prophecy.video.v12;

import java.awt.Rectangle;

public class Col extends Shape {

    public Col(int x1, int y1, int w, int h, double quality) {
        super(new Rectangle(x1, y1, w, h), quality);
    }

}
