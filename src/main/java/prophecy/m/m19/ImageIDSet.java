/*
 * Remembers images by a long hash from ImageProcessing, so two images with the same hash count as
 * one.
 */
package prophecy.m.m19;

import java.util.HashSet;
import java.util.Set;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

public class ImageIDSet {
  private Set<Long> hashes = new HashSet<Long>();

  public boolean contains(RGBImage image) {
    return hashes.contains(hash(image));
  }

  private long hash(RGBImage image) {
    return ImageProcessing.hash(image);
  }

  public void add(RGBImage image) {
    hashes.add(hash(image));
  }
  
  
}
