/*
 * Judges whether an image passes; ImageCollector saves only images that return true.
 */
package prophecy.m.m19;

import prophecy.common.image.RGBImage;

/**
 * Image quality check
 */
public interface ImageQC {
  boolean qualityCheck(RGBImage image);
  
}
