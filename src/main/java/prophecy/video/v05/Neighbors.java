/*
 * Precomputes, for an image cut into clipSize squares, how different each square is from its
 * adjacent squares. The results are stored in a row-by-column grid of Clip objects. The
 * constructor fixes the eight direction offsets and runs calc, which measures each in-bounds
 * neighbor with diff and rescales the values per clip. Clip is an inner class, so getNeighbor
 * reads the enclosing image and directions. Worm walks this grid through getClips.
 */
package prophecy.video.v05;

import cytaren.util.StringUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

public class Neighbors
{
    private RGBImage image;
    private int clipSize = 8;
    private int step = clipSize;
    private Point[] directions;
    /**
     * Lower bound for the top of each clip's rescaling range; see calc.
     */
    private double tolerance = .15;
    /**
     * Indexed [row][col], that is [y / clipSize][x / clipSize].
     */
    private Clip[][] clips;

    public int getClipSize()
    {
        return clipSize;
    }

    /** Get the <i>col</i>th clip in the <i>row</i> row. */
    public Clip getClip(int col, int row)
    {
        // Out-of-range indices return null instead of throwing.
        if (row < 0 || row >= getRows()) return null;
        if (col < 0 || col >= getCols()) return null;
        return clips[row][col];
    }

    public int getCols()
    {
        // Integer division drops a partial last column: a 100-pixel-wide image gives 12 columns.
        return image.getWidth() / clipSize;
    }

    public int getRows()
    {
        return image.getHeight() / clipSize;
    }

    public class Clip
    {
        private Rectangle rect;
        /**
         * Normalized differences in the order calc found the neighbors; for a clip with all eight
         * neighbors in bounds, index i is directions[i].
         */
        private double[] neighborDiffs = new double[8];

        public Clip(Rectangle rect)
        {
            this.rect = rect;
        }

        /**
         * Returns the adjacent square in directions[direction], or null when it would reach
         * outside the image.
         */
        public Rectangle getNeighbor(int direction)
        {
            Rectangle r = new Rectangle(rect);
            r.translate(directions[direction].x, directions[direction].y);
            if (new Rectangle(0, 0, image.getWidth(), image.getHeight()).contains(r)) {
                return r;
            }
            else {
                return null;
            }
        }

        public Rectangle getRect()
        {
            return rect;
        }

        public double[] getNeighborDiffs()
        {
            return neighborDiffs;
        }

        public String toString()
        {
            List<String> list = new ArrayList<String>();
            for (double diff : neighborDiffs) {
                list.add(StringUtil.formatDouble(diff, 1));
            }
            return "Clip(" + StringUtil.join(", ", list) + ")";
        }
    }

    public Neighbors(RGBImage image)
    {
        this.image = image;
        // Clockwise from the upper left, so (i + 4) % 8 is the opposite direction and i ± 2 is at
        // a right angle; field initializers have already set clipSize here.
        directions = new Point[] {new Point(-clipSize, -clipSize),
                                  new Point(0, -clipSize),
                                  new Point(clipSize, -clipSize),
                                  new Point(clipSize, 0),
                                  new Point(clipSize, clipSize),
                                  new Point(0, clipSize),
                                  new Point(-clipSize, clipSize),
                                  new Point(-clipSize, 0)};
        // Runs after image is assigned because calc reads it.
        calc();
    }

    public RGBImage getImage()
    {
        return image;
    }

    public void calc()
    {
        List<Rectangle> clips = ImageProcessing.getMiniclipRects(image.getWidth(),
                                                                 image.getHeight(),
                                                                 clipSize, clipSize, step, step);
        // Sized from the image dimensions with the same truncation as getRows and getCols.
        this.clips = new Clip[image.getHeight() / clipSize][image.getWidth() / clipSize];
        for (Rectangle clip : clips) {
            List<Rectangle> neighbors = new ArrayList<Rectangle>();
            // Same order as directions.
            addNeighbor(neighbors, clip, -clipSize, -clipSize);
            addNeighbor(neighbors, clip, 0, -clipSize);
            addNeighbor(neighbors, clip, clipSize, -clipSize);
            addNeighbor(neighbors, clip, clipSize, 0);
            addNeighbor(neighbors, clip, clipSize, clipSize);
            addNeighbor(neighbors, clip, 0, clipSize);
            addNeighbor(neighbors, clip, -clipSize, clipSize);
            addNeighbor(neighbors, clip, -clipSize, 0);

            // Calc diffs
            Clip theClip = new Clip(clip);
            double min = 0;
            double max = 0;
            for (int i = 0; i < neighbors.size(); i++) {
                double diff = diff(clip, neighbors.get(i));
                theClip.neighborDiffs[i] = diff;
                if (i == 0 || diff < min) min = diff;
                if (i == 0 || diff > max) max = diff;
            }

            // Raising max to tolerance keeps near-uniform areas from being stretched to full
            // range: diffs from 0.02 to 0.06 give max 0.15, so 0.06 becomes (0.06 - 0.02) / 0.13,
            // about 0.31, instead of 1.
            if (max < tolerance) max = tolerance;

            // Normalize
            for (int i = 0; i < neighbors.size(); i++) {
                // Afterwards the values run from 0, for the most alike neighbor, up to at most 1.
                theClip.neighborDiffs[i] = (theClip.neighborDiffs[i] - min) / (max - min);
            }
            // Placed by the rectangle's top-left corner divided by clipSize.
            this.clips[clip.y / clipSize][clip.x / clipSize] =
            theClip;
        }
    }

    /** 0 = identical, 1=opposite. */
    private double diff(Rectangle r1, Rectangle r2)
    {
        RGBImage clip1 = image.clip(r1);
        RGBImage clip2 = image.clip(r2);
        // Average brightness of the difference image from ImageProcessing.diff; larger means more
        // different.
        return ImageProcessing.diff(clip1, clip2).averageBrightness();
    }

    private void addNeighbor(List<Rectangle> neighbors, Rectangle clip, int dx, int dy)
    {
        Rectangle r = new Rectangle(clip);
        r.translate(dx, dy);
        if (new Rectangle(0, 0, image.getWidth(), image.getHeight()).contains(r)) {
            neighbors.add(r);
        }
    }

    public Clip[][] getClips()
    {
        return clips;
    }

    public Point[] getDirections()
    {
        return directions;
    }
}
