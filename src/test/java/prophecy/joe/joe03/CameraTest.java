/*
 * Starts the camera at 10 pictures a second, collects the decoded pictures, and checks their size
 * and colours against the picture the robot serves. It then checks that no more pictures arrive
 * after stopCapture.
 */
package prophecy.joe.joe03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;
import prophecy.joe.AiboTestUtil;
import prophecy.joe.joe01.Aibo;

/** TestCamera: the robot's camera pictures arrive, decoded, at the pace asked for, until stopped. */
public class CameraTest {
    private AiboStandIn robot;

    @Before
    public void setUp() throws Exception {
        robot = AiboTestUtil.startRobot();
    }

    @After
    public void tearDown() throws Exception {
        robot.stop();
    }

    @Test(timeout = 20000)
    public void picturesArriveUntilStopped() throws Exception {
        Camera camera = new Camera(new Aibo());
        // Pictures arrive from another thread, hence the copy-on-write list.
        final List<RGBImage> images = new CopyOnWriteArrayList<RGBImage>();
        camera.addCameraListener(new CameraListener() {
            public void imageReceived(RGBImage image) {
                images.add(image);
            }

            public void speedChanged() {
            }
        });
        camera.startCapture(10);
        assertEquals(10, camera.getSpeed(), 0);
        assertTrue(AiboTestUtil.waitFor(5000, () -> images.size() >= 3));
        camera.stopCapture();
        RGBImage image = images.get(0);
        assertEquals(160, image.getWidth());
        assertEquals(120, image.getHeight());
        // (10,10) lies in the green field; (115,45) lies inside the pink oval that AiboTestUtil
        // draws at 100..130 by 30..60.
        RGB field = image.getRGB(10, 10), ball = image.getRGB(115, 45);
        assertTrue(field.g > field.r);
        assertTrue(ball.r > ball.g);
        // The first sleep lets a picture already in flight arrive; at 10 a second, the next 400 ms
        // would otherwise bring about 4 more.
        Thread.sleep(300);
        int count = images.size();
        Thread.sleep(400);
        assertEquals(count, images.size());
    }
}
