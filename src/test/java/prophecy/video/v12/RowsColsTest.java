package prophecy.video.v12;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.util.List;

import org.junit.Test;

import prophecy.video.Pictures;
import prophecy.video.v05.Neighbors;

public class RowsColsTest {
    @Test
    public void runsAlongTheRectanglesEdges() {
        // the rectangle covers clips 2..5 both ways
        Neighbors n = new Neighbors(Pictures.blackRect(64, 64, 16, 16, 32, 32));
        Rows rows = new Rows();
        rows.setThreshold(12);
        rows.process(n);
        Cols cols = new Cols();
        cols.setThreshold(12);
        cols.process(n);

        List<Row> r = rows.getRows();
        assertEquals(8, r.size());
        assertEquals(new Rectangle(2, 1, 4, 1), r.get(0).getRect()); // top edge
        assertEquals(new Rectangle(2, 5, 4, 1), r.get(7).getRect()); // bottom edge
        assertEquals(15.5, r.get(0).getQuality(), 1e-6);
        List<Col> c = cols.getCols();
        assertEquals(8, c.size());
        assertEquals(new Rectangle(1, 2, 1, 4), c.get(0).getRect()); // left edge
        assertEquals(new Rectangle(5, 2, 1, 4), c.get(7).getRect()); // right edge
    }
}
