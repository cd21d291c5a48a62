/*
 * Collects every frame from a camera loop running at one picture per second into a list. For each
 * frame it prints the running frame rate and the average brightness, and after capture stops it
 * passes the whole list to InspectionUtil.
 */
package prophecy.joe.joe03;

import cytaren.util.MultiCoreUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.InspectionUtil;
import prophecy.common.image.RGBImage;
import prophecy.joe.joe01.Aibo;

/** Captures camera images for 30 seconds and inspects them.
 *
 */
public class TestCamera {
    public static void main(String[] args) {
        Aibo aibo = new Aibo();

        Camera camera = new Camera(aibo);
        final List<RGBImage> images = new ArrayList<RGBImage>();
        camera.addCameraListener(new CameraListener() {
            long startTime = System.currentTimeMillis();
            public void imageReceived(RGBImage image) {
                images.add(image);
                // Integer rate of images per second since the listener was created. For example, 5
                // images after 4500 ms gives 5000 / 4500 = 1.
                int imagesPerSecond = (int) (images.size() * 1000 / (System.currentTimeMillis() - startTime));
                System.out.println(imagesPerSecond+" images/s, brightness="+image.toBW().averageBrightness());
            }
            public void speedChanged() {
                // no-op
            }
        });
        camera.startCapture(1);
        MultiCoreUtil.sleep(30000);
        camera.stopCapture();
        InspectionUtil.inspect(images);
    }
}
