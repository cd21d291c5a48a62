package prophecy.joe.joe06;

import prophecy.common.image.RGBImage;

/**
 * What a Joe shows its user: the camera, what it is doing, what it can do, and what is wrong with
 * it. Called from any thread.
 */
public interface JoeUI {
    void showCameraSpeed(int picsPerSecond);

    void showCameraImage(RGBImage image);

    void showAction(String action);

    /**
     * May be called again after more actions are added; each call shows the full list.
     */
    void setActions(Actions06 actions);

    void showHealth(String s);

    void dispose();
}
