/*
 * Saves incoming images as numbered JPEG files in a directory. It skips images whose hash was
 * already saved and images that a quality check, if one is set, rejects. When an ImageLF is
 * introduced, it goes to the typed introduce, which tests for duplicates, then quality, then
 * writes.
 */
package prophecy.m.m19;

import cytaren.util.Errors;
import cytaren.util.StringUtil;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import prophecy.common.image.RGBImage;
import prophecy.common.lifeform.Lifeform;
import prophecy.m.m08.CompositeLifeform;
import prophecy.m.m10.AutonumFilesManager;

public class ImageCollector extends CompositeLifeform {
  private AutonumFilesManager filesManager;
  private ImageQC imageQC;
  /**
   * Holds hashes only for images saved since construction, so images already on disk are not
   * treated as duplicates.
   */
  private ImageIDSet imageIDSet = new ImageIDSet();
  
  public ImageCollector(String dir) {
    filesManager = new AutonumFilesManager(dir);
    filesManager.setExtension(".jpg");
    addPart(filesManager);
  }

  @Override
  public void introduce(Lifeform lifeform) {
    super.introduce(lifeform);
    if (lifeform instanceof ImageLF)
      introduce((ImageLF) lifeform);
  }

  public void introduce(ImageLF image) {
    if (!containsImage(image.getImage())) {
      if (!qualityCheck(image.getImage()))
        log("Quality check failed");
      else
        addImage(image.getImage());
    }
  }

  private boolean containsImage(RGBImage image) {
    return imageIDSet.contains(image);
  }

  private boolean qualityCheck(RGBImage image) {
    // With no checker set, every image passes.
    return imageQC == null || imageQC.qualityCheck(image);
  }

  public void addImage(RGBImage image) {
    // The file name is taken before writing. On an IOException the hash is not recorded, so the
    // same image can be tried again.
    File file = filesManager.makeFile();
    logActivity("Saving " + file.getPath());
    try {
      ImageIO.write(image.getBufferedImage(), "jpeg", file);
      imageIDSet.add(image);
      filesManager.check();
      log("Saved OK");
    }
    catch (IOException e) {
      Errors.add(e);
    }
  }

  public void setImageQC(ImageQC imageQC) {
    this.imageQC = imageQC;
  }

  public int getNumberOfImages() {
    return filesManager.getFiles().size();
  }

  @Override
  public String toString() {
    return filesManager.getDir() + " [" + StringUtil.n(getNumberOfImages(), "image") + "]";
  }

}
