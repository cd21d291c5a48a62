/*
 * Draws, for each clipSize square of an image, short lines toward its adjacent squares, with each
 * line's opacity showing how different the two squares' pixels are. render tiles the image with
 * getMiniclipRects and collects each tile's in-bounds neighbors through addNeighbor. It scores
 * each pair with similarity, rescales the scores within that tile's own neighbor set, and paints
 * one half-line per neighbor. The setters change a drawing option and call repaint, so the next
 * render uses it. setImage keeps the local image field in step with the superclass because render
 * and similarity read that field directly.
 */
package prophecy.video.v04;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;

public class NeighborsSurface extends ImageSurface
{
    private RGBImage image;
    /**
     * Tile edge in pixels; the neighbor offsets use the same value, so each neighbor is the
     * adjacent tile.
     */
    private int clipSize = 8;
    /**
     * Copied from clipSize at construction, so tiles touch without overlapping.
     */
    private int step = clipSize;
    /**
     * Floor for the low end of each tile's rescaling range; see render.
     */
    private double minSimilarity = 0;
    private boolean diagonal = true;
    private boolean showImage = false;
    /**
     * Number of opacity levels lines are rounded down to; 0 leaves opacity continuous.
     */
    private int discrete = 4;

    public NeighborsSurface(RGBImage image)
    {
        this.setForeground(Color.blue);
        setImage(image);
    }

    public void setImage(RGBImage image)
    {
        this.image = image;
        super.setImage(image);
    }

    public void render(int w, int h, Graphics2D g)
    {
        if (showImage) {
            super.render(w, h, g);
        }
        else {
            g.setColor(Color.black);
            g.fillRect(0, 0, w, h);
        }
        List<Rectangle> clips = ImageProcessing.getMiniclipRects(image.getWidth(),
                                                                 image.getHeight(),
                                                                 clipSize, clipSize, step, step);
        for (Rectangle clip : clips) {
            List<Rectangle> neighbors = new ArrayList<Rectangle>();
            addNeighbor(neighbors, clip, -clipSize, 0);
            addNeighbor(neighbors, clip, clipSize, 0);
            addNeighbor(neighbors, clip, 0, -clipSize);
            addNeighbor(neighbors, clip, 0, clipSize);
            if (diagonal) {
                addNeighbor(neighbors, clip, -clipSize, -clipSize);
                addNeighbor(neighbors, clip, -clipSize, clipSize);
                addNeighbor(neighbors, clip, clipSize, -clipSize);
                addNeighbor(neighbors, clip, clipSize, clipSize);
            }

            // Find min/max
            double similarities[] = new double[neighbors.size()];
            // When a tile has no in-bounds neighbor, both loops are skipped and min and max stay
            // 0.
            double min = 0;
            double max = 0;
            for (int i = 0; i < neighbors.size(); i++) {
                double sim = similarity(clip, neighbors.get(i)); // higher = closer
                similarities[i] = sim;
                if (i == 0 || sim < min) min = sim;
                if (i == 0 || sim > max) max = sim;
            }
            // Lowering min to minSimilarity stops tiny spreads from being stretched to full
            // contrast: with scores -0.05 and -0.02 and minSimilarity -0.15, min becomes -0.15, so
            // -0.05 maps to about 0.77 and alpha 0.23 instead of 0 and alpha 1.
            if (minSimilarity < min) min = minSimilarity;

            // paint the similarities
            for (int i = 0; i < neighbors.size(); i++) {
                Rectangle neighbor = neighbors.get(i);
                double sim = (similarities[i] - min) / (max - min);
                // The most similar neighbor gets alpha 0, and less similar neighbors get more
                // opaque lines.
                float alpha = (float) (1 - sim);
                // Truncates to multiples of 1/discrete: with 4 levels, alpha 0.23 becomes 0 and
                // 0.6 becomes 0.5.
                if (discrete != 0) alpha = (float) (int) (alpha * discrete) / (float) discrete; // discretize
                Color color = getForeground();
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
                g.setColor(color);

                // Draw the line
                int x1 = clip.x + clip.width / 2;
                int y1 = clip.y + clip.height / 2;
                int x2 = neighbor.x + neighbor.width / 2;
                int y2 = neighbor.y + neighbor.height / 2;
                // Stops at the midpoint between the two tile centers, so the neighbor's own line
                // back toward this tile meets it there.
                g.drawLine(x1, y1, (x1 + x2) / 2, (y1 + y2) / 2);
            }
        }
    }

    /** Given 2 rectangles, return how similar the images under them are (0 = identical, lower = less similar). */
    private double similarity(Rectangle r1, Rectangle r2)
    {
        RGBImage clip1 = image.clip(r1);
        RGBImage clip2 = image.clip(r2);
        // Negated so that a larger average brightness of the difference image gives a lower score.
        return -ImageProcessing.diff(clip1, clip2).averageBrightness();
    }

    private void addNeighbor(List<Rectangle> neighbors, Rectangle clip, int dx, int dy)
    {
        Rectangle r = new Rectangle(clip);
        r.translate(dx, dy);
        // Neighbors not wholly inside the image are dropped, so border tiles get fewer than four
        // or eight.
        if (new Rectangle(0, 0, image.getWidth(), image.getHeight()).contains(r)) {
            neighbors.add(r);
        }
    }

    public void setDiagonal(boolean diagonal)
    {
        this.diagonal = diagonal;
        repaint();
    }

    public void setMinSimilarity(double minSimilarity)
    {
        this.minSimilarity = minSimilarity;
        repaint();
    }

    public double getMinSimilarity()
    {
        return minSimilarity;
    }

    public boolean getDiagonal()
    {
        return diagonal;
    }

    public boolean getShowImage()
    {
        return showImage;
    }

    public void setShowImage(boolean showImage)
    {
        this.showImage = showImage;
        repaint();
    }
}
