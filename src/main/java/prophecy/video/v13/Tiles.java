package prophecy.video.v13;

import java.awt.Rectangle;

import prophecy.common.image.RGBImage;

/** Cuts an image into square tiles; only whole tiles count, so a narrower strip at the right
 * or bottom edge is left out.
 */
public class Tiles {
    private RGBImage image;
    private int tileSize;

    public Tiles(RGBImage image, int tileSize) {
        this.image = image;
        this.tileSize = tileSize;
    }

    public int getTileSize() {
        return tileSize;
    }

    public int getCols() {
        // Integer division drops the partial strip. A 100-pixel-wide image with tile size 32 has 3
        // columns.
        return image.getWidth() / tileSize;
    }

    public int getRows() {
        return image.getHeight() / tileSize;
    }

    /** The tile in column x, row y. */
    public RGBImage getTile(int x, int y) {
        // x and y count tiles, not pixels. Tile 2,1 with size 32 starts at pixel 64,32.
        return image.clip(new Rectangle(x * tileSize, y * tileSize, tileSize, tileSize));
    }
}
