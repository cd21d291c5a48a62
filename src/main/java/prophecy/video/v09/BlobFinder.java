/*
 * Finds connected dark regions (pixel value below 0.5, joined through up, down, left and right
 * neighbours) and returns one bounding rectangle per region. findBlobs scans the image row by row,
 * and each dark pixel it meets seeds a flood fill that uses the toScan list as a stack. markPixel
 * whitens each visited pixel and grows the shared bounds rectangle. Because visited pixels turn
 * white, every pixel joins at most one blob, and the outer scan passes over pixels that were
 * already filled.
 */
package prophecy.video.v09;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.BWImage;

public class BlobFinder {

    private BWImage image;
    private Rectangle bounds;
    private List<Point> toScan;

    public List<Rectangle> findBlobs(BWImage image) {
        // Works on a new BWImage built from the argument, because marking overwrites pixels with
        // 1.
        image = new BWImage(image);
        this.image = image;
        List<Rectangle> blobs = new ArrayList<Rectangle>();
        for (int y=0; y<image.getHeight(); y++) {
            for (int x=0; x<image.getWidth(); x++) {
                if (isBlack(x, y)) {
                    toScan = new ArrayList<Point>();
                    bounds = new Rectangle(x, y, 1, 1);
                    scanBlob(x, y);
                    while (!toScan.isEmpty()) {
                        Point p = toScan.get(toScan.size() - 1);
                        toScan.remove(toScan.size() - 1);
                        scanBlob(p.x, p.y);
                    }
                    // Example: dark pixels (3,4) and (4,4) give bounds at (3,4) with width 2 and
                    // height 1.
                    blobs.add(bounds);
                }
            }
        }
        return blobs;
    }

    private boolean isBlack(int x, int y) {
        // Coordinates outside the image count as white, so neighbours pushed past an edge are
        // dropped when popped.
        return x >= 0 && x < image.getWidth() &&
                y >= 0 && y < image.getHeight() &&
                image.getPixel(x, y) < 0.5;
    }

    private void scanBlob(int x, int y) {
        if (!markPixel(x, y)) return;
        toScan(x + 1, y);
        toScan(x, y - 1);
        toScan(x - 1, y);
        toScan(x, y + 1);
    }

    private void toScan(int x, int y) {
        toScan.add(new Point(x, y));
    }

    private boolean markPixel(int x, int y) {
        if (!isBlack(x, y)) return false;
        image.setPixel(x, y, 1);
        bounds = bounds.union(new Rectangle(x, y, 1, 1));
        return true;
    }

}
