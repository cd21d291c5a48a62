/*
 * Uses the same padded windowing as CornerFinder with 8-pixel windows, but a window counts as an
 * edge when two neighbouring quadrants are dark and the other two are light.
 */
package prophecy.video.v10;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;

public class EdgeFinder {

    private int clipSize = 8;
    private double threshold = 0.9;

    public List<Edge> findEdges(BWImage originalImage) {
        BWImage image = ImageProcessing.addBorder(originalImage, clipSize);
        List<Edge> edges = new ArrayList<Edge>();
        int m = clipSize / 2;
        List<Rectangle> miniClips = ImageProcessing.getMiniclipRects(image.getWidth(), image.getHeight(), clipSize, clipSize, m, m);
        for (Rectangle miniClip : miniClips) {
            BWImage clip = image.clip(miniClip);
            Quad quad = new Quad(clip, threshold);
            Edge.Type type = isEdge(quad);
            if (type != null) {
                Rectangle r = new Rectangle(miniClip);
                r.translate(-clipSize, -clipSize);
                edges.add(new Edge(r, type));
            }
        }
        return edges;
    }

    /**
     * Quad.isBlack masks its index, so i+2 and i+3 wrap around. i = 0 means the top quadrants are
     * dark (north), 1 the right (east), 2 the bottom (south) and 3 the left (west). Every other
     * pattern returns null.
     */
    public static Edge.Type isEdge(Quad quad) {
        for (int i=0; i<4; i++)
            if (quad.isBlack(i) && quad.isBlack(i+1) && !quad.isBlack(i+2) && !quad.isBlack(i+3))
                return Edge.Type.values()[i];
        return null;
    }
}
