package prophecy.video.v13;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/** A connected set of tiles of one colour, in tile coordinates. */
public class TileShape {
    /**
     * Kept in the order added. Nothing stops the same tile from being added twice.
     */
    private List<Point> tiles = new ArrayList<Point>();

    public void addTile(int x, int y) {
        tiles.add(new Point(x, y));
    }

    public List<Point> getTiles() {
        return tiles;
    }
}
