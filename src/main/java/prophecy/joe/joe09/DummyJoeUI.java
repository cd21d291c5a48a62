/*
 * JoeUI in which every method does nothing, so AbstractJoe can run without camera, action or
 * health display; Joe09 passes it in and builds its own window instead.
 */
package prophecy.joe.joe09;

import prophecy.common.image.RGBImage;
import prophecy.joe.joe06.Actions06;
import prophecy.joe.joe06.JoeUI;

public class DummyJoeUI implements JoeUI {
    public void showCameraSpeed(int picsPerSecond) {
    }

    public void showCameraImage(RGBImage image) {
    }

    public void showAction(String action) {
    }

    public void setActions(Actions06 actions) {
    }

    public void showHealth(String s) {
    }

    public void dispose() {
    }
}
