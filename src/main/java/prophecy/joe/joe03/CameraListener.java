package prophecy.joe.joe03;

import prophecy.common.image.RGBImage;

/** Listens to a Camera.
 *
 */
public interface CameraListener {
    /**
     * Called on the callback thread for each decoded frame.
     */
    void imageReceived(RGBImage image);
    void speedChanged();
}
