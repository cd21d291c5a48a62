/*
 * Pairs an RGB image with the rectangles of all objects in its metadata whose name matches a given
 * name. Those rectangles serve as ground truth for detection contests and can be enlarged in place
 * with grow.
 */
package prophecy.video.v06;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.Visualizable;
import prophecy.common.image.ImageSet;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;
import prophecy.video.v01.ImageMeta;

public class ObjectsImage implements Visualizable {
  private RGBImage image;
  private List<Rectangle> objectPositions = new ArrayList<Rectangle>();
  
  public ObjectsImage(ImageSet.Image image, String objectName) {
    this.image = image.image;
    for (ImageMeta.Object object: new ImageMeta(image).getObjects()) {
      // Exact, case-sensitive name match, so objects with other names are dropped.
      if (object.name.equals(objectName)) {
        objectPositions.add(object.rect);
      }
    }
  }
  
  public RGBImage getImage() {
    return image;
  }
  
  public List<Rectangle> getObjectPositions() {
    return objectPositions;
  }
  
  /**
   * Enlarges each object rectangle by <tt>factor</tt> of its size in all four directions.
   */
  public void grow(double factor) {
    for (int i = 0; i < objectPositions.size(); i++) {
      // Replaces each rectangle in the list itself, so callers holding getObjectPositions see the
      // grown rectangles.
      objectPositions.set(i, grow(objectPositions.get(i), factor));
    }
  }
  
  private Rectangle grow(Rectangle r, double factor) {
    // For example, rect (10,10,20,10) with factor 0.5 becomes (0,5,40,20). The int casts truncate
    // toward zero.
    return new Rectangle((int) (r.x - r.width*factor),
                         (int) (r.y - r.height*factor),
                         (int) (r.width*(1 + 2*factor)),
                         (int) (r.height*(1 + 2*factor)));
  }

  public JComponent visualize() {
    return new ImageSurface(image);
  }
}
