/*
 * Finds corners by sliding square windows of clipSize over a copy of the image padded by clipSize
 * on each side. Quad splits each window into four quadrant averages. A window with exactly one
 * quadrant darker than the 0.9 threshold is a corner, typed by which quadrant is dark. Rectangles
 * are shifted back into the coordinates of the unpadded image.
 */
package prophecy.video.v10;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;

public class CornerFinder {

    private int clipSize = 16;
    private double threshold = 0.9;

    public CornerFinder(int clipSize) {
        this.clipSize = clipSize;
    }

    public List<Corner> findCorners(BWImage originalImage) {
        BWImage image = ImageProcessing.addBorder(originalImage, clipSize);
        List<Corner> corners = new ArrayList<Corner>();
        int m = clipSize / 2;
        List<Rectangle> miniClips = ImageProcessing.getMiniclipRects(image.getWidth(), image.getHeight(), clipSize, clipSize, m, m);
        for (Rectangle miniClip : miniClips) {
            BWImage clip = image.clip(miniClip);
            Quad quad = new Quad(clip, threshold);
            if (quad.getSum(threshold) == 1) {
                Rectangle r = new Rectangle(miniClip);
                // Example: with clipSize 16, a window at (40,24) in the padded image is reported
                // at (24,8).
                r.translate(-clipSize, -clipSize);
                // Quadrants run clockwise from the top-left, so a dark quadrant 2 (bottom-right)
                // maps to southEast and quadrant 3 to southWest.
                Corner.Type type = quad.get(0) < threshold ? Corner.Type.northWest :
                                   quad.get(1) < threshold ? Corner.Type.northEast :
                                   quad.get(2) < threshold ? Corner.Type.southEast :
                                                                Corner.Type.southWest;
                corners.add(new Corner(r, type));
            }
        }
        return corners;
    }

}
