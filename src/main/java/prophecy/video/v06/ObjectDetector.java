package prophecy.video.v06;

import java.awt.Rectangle;
import java.util.List;

import prophecy.common.image.RGBImage;

/**
 * The public API doesn't limit what you can train for -
 * you may specialize in detecting faces, cars, or whatever
 * you like.
 * 
 */
public abstract class ObjectDetector {
  /**
   * May return null. ObjectDetectionContest treats null as an empty list.
   */
  public abstract List<Rectangle> findObjects(RGBImage image);
  
  /**
   * Does nothing by default.
   */
  public void train(List<ObjectsImage> images) {
  }
}
