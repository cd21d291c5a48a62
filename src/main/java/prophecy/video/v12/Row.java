/*
 * Horizontal shape built by Rows: a rectangle in clip-grid cells plus the mean quality of its
 * cells.
 */
package prophecy.video.v12;

import java.awt.Rectangle;

public class Row extends Shape {

    public Row(int x1, int y1, int w, int h, double quality) {
        super(new Rectangle(x1, y1, w, h), quality);
    }

}
