/*
 * Holds the shared stored contest named "v06". Running main creates a contest that looks for
 * objects named "square" in all images under the data directory's v06 folder and saves it there.
 */
package prophecy.video.v06;

import prophecy.common.ContestOnDisk;
import prophecy.common.Prophecy;
import prophecy.common.image.ImageSet;

public class V06 {
  public static ContestOnDisk<ObjectDetectionContest, ObjectDetector> contestOnDisk
    = new ContestOnDisk<ObjectDetectionContest, ObjectDetector>("v06");
  
  public static void main(String[] args) {
    // Create a contest
    contestOnDisk.save(new ObjectDetectionContest(
      ImageSet.allImages(Prophecy.dataDir() + "v06"), "square"));
  }
}
