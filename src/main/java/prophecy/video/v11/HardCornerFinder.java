/*
 * Wraps a CornerFinder and keeps only corners whose two outward neighbour windows both look like
 * edges. findCorners is the public entry point, and the CornerFinder is built once per instance
 * with the given clip size.
 */
package prophecy.video.v11;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.BWImage;
import prophecy.video.v10.Corner;
import prophecy.video.v10.CornerFinder;
import prophecy.video.v10.EdgeFinder;
import prophecy.video.v10.Quad;

/**
 * Finds corners that are not false alarms.
 */
public class HardCornerFinder {

  private CornerFinder cornerFinder;

  public HardCornerFinder(int clipSize) {
    cornerFinder = new CornerFinder(clipSize);
  }

  /**
   * Each corner's window size comes from its bounds' width, and the step is half of it. The
   * neighbour windows are shifted by that step: left for west types, right for east types, up for
   * north types and down for south types. For example, with size 6 and step 3, a southEast corner
   * at (10,10) checks windows at (13,10) and (10,13).
   */
  private List<Corner> hardCorners(BWImage image, List<Corner> corners) {
    List<Corner> hardCorners = new ArrayList<Corner>();
    for (Corner corner : corners) {
      Rectangle r = corner.getBounds();
      int size = r.width;
      int step = size / 2;
      Rectangle edge1 = null;
      Rectangle edge2 = null;
      switch (corner.getType()) {
        case northWest:
          edge1 = new Rectangle(r.x - step, r.y, size, size);
          edge2 = new Rectangle(r.x, r.y - step, size, size);
          break;
        case northEast:
          edge1 = new Rectangle(r.x + step, r.y, size, size);
          edge2 = new Rectangle(r.x, r.y - step, size, size);
          break;
        case southWest:
          edge1 = new Rectangle(r.x - step, r.y, size, size);
          edge2 = new Rectangle(r.x, r.y + step, size, size);
          break;
        case southEast:
          edge1 = new Rectangle(r.x + step, r.y, size, size);
          edge2 = new Rectangle(r.x, r.y + step, size, size);
      }
      boolean isEdge1 = isEdge(image.clip(edge1), size);
      boolean isEdge2 = isEdge(image.clip(edge2), size);
      if (isEdge1 && isEdge2) {
        hardCorners.add(corner);
      }
    }
    return hardCorners;
  }

  /**
   * Clips that come back smaller than size by size are rejected before any edge test.
   */
  private boolean isEdge(BWImage image, int size) {
    if (image.getWidth() == size && image.getHeight() == size) {
      Quad quad = new Quad(image, 0.9);
      return EdgeFinder.isEdge(quad) != null;
    }
    return false;
  }

  public List<Corner> findCorners(BWImage image) {
    List<Corner> corners = cornerFinder.findCorners(image);
    return hardCorners(image, corners);
  }
}
