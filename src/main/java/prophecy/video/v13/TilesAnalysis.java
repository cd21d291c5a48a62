package prophecy.video.v13;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.RGB;

/** Create matrix of shapes, and connect tiles to the shapes. */
public class TilesAnalysis {
    private Tiles tiles;
    private RGB[][] colors;
    private List<TileShape> shapes = new ArrayList<TileShape>();
    private TileShape[][] shapesByTile; // tile[x][y]
    
    /**
     * The colors and shapesByTile arrays are indexed [x][y], so the first index runs over columns
     * and the second over rows.
     */
    public TilesAnalysis(Tiles tiles) {
        this.tiles = tiles;
        colors = new RGB[tiles.getCols()][tiles.getRows()];
        shapesByTile = new TileShape[tiles.getCols()][tiles.getRows()];
        
        // first get all colors.
        for (int y=0; y<tiles.getRows(); y++) {
            for (int x=0; x<tiles.getCols(); x++) {
                colors[x][y] = ImageAnalysis.getDominantColor(tiles.getTile(x, y));
            }
        }
        
        // now trace contiguous colors as shapes.
        for (int y=0; y<tiles.getRows(); y++) {
            for (int x=0; x<tiles.getCols(); x++) {
                if (colors[x][y] != null) {
                    createShape(x, y);
                }
            }
        }
    }
    
    /** Create a shape from a given tile, trace all neighbor tiles also */
    private void createShape(int x, int y) {
        // The shape is never added to the shapes list, so that list stays empty. shapesByTile is
        // the only way to reach a shape.
        TileShape shape = new TileShape();
        trace(shape, x, y, colors[x][y]);
    }

    /** Trace from the given tile, add all connected cells with the given color to the given shape
     * and clear their color. */
    private void trace(TileShape shape, int x, int y, RGB color) {
        // Tiles with a null color, whether never colored or already traced, fail the equals test,
        // and this is what ends the recursion. Recursion depth grows with the shape's size, so a
        // very large uniform area can overflow the stack.
        if (!color.equals(colors[x][y]))
            return;
        
        shape.addTile(x, y);
        colors[x][y] = null; // prevents later trace again
        shapesByTile[x][y] = shape;
        
        if (x > 0)
            trace(shape, x-1, y, color);
        if (x < tiles.getCols()-1)
            trace(shape, x+1, y, color);
        if (y > 0)
            trace(shape, x, y-1, color);
        if (y < tiles.getRows()-1)
            trace(shape, x, y+1, color);
            
    }
    
    public TileShape getShape(int x, int y) {
        return shapesByTile[x][y];
    }
    
    public Tiles getTiles() {
        return tiles;
    }
}
