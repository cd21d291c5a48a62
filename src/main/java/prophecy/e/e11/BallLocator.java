package prophecy.e.e11;

import java.awt.Point;

import prophecy.common.image.RGBImage;

/**
 * Implementations return null rather than a guess when nothing is found; callers must check for
 * null before using the point.
 */
public interface BallLocator {
    /**
     * In the image look for the ball. Returns its position
     * in image coordinates (0/0 = topleft pixel)
     * or <code>null</code> if the ball could not be found.
     */
    Point locateBall(RGBImage image);

}
