/*
 * Wraps an RGBImage as a lifeform so it can be passed between lifeforms and shown in an
 * ImageSurface.
 */
package prophecy.m.m19;

import javax.swing.JComponent;

import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;
import prophecy.common.lifeform.Lifeform;

public class ImageLF extends Lifeform {
  private RGBImage image;
  
  public ImageLF(RGBImage image) {
    this.image = image;
  }
  public RGBImage getImage() {
    return image;
  }
  @Override
  public JComponent visualize() {
    return new ImageSurface(image);
  }
}
