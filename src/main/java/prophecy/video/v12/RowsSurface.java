/*
 * Draws the Neighbors image with a blue outline around each Row found by Rows. The constructor
 * reads the Neighbors that process stored, so process must run first.
 */
package prophecy.video.v12;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import prophecy.common.image.ImageSurface;

public class RowsSurface extends ImageSurface {

    private Rows rows;

    public RowsSurface(Rows rows) {
        super(rows.getNeighbors().getImage());
        this.rows = rows;
    }

    @Override
    public void render(int w, int h, Graphics2D g) {
        super.render(w, h, g);
        int cs = rows.getNeighbors().getClipSize();
        for (Row row : rows.getRows()) {
            Rectangle r = row.getRect();
            g.setColor(Color.blue);
            // Example: clip size 8 and Row(2, 3, 4, 1) give drawRect(17, 25, 30, 6), a one-pixel
            // inset inside the cells.
            g.drawRect(r.x * cs + 1, r.y * cs + 1, r.width * cs - 2, r.height * cs - 2);
        }
    }

}
