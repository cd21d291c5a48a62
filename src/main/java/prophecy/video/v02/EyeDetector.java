package prophecy.video.v02;

import java.awt.Point;
import java.util.List;

import prophecy.common.image.RGBImage;

/**
 * A basic contestant for eyes.
 */
public abstract class EyeDetector {
    
    /**
     * Find all eyes in an image.
     * @return A list of points for the eyes found in the image.
     */
    public abstract List<Point> findEyes(RGBImage image);

    /**
     * Train eye detector.
     */
    public void train(java.util.List<EyesImage> images) {
        
    }
}
