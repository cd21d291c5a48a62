package prophecy.joe;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import aibostandin.AiboStandIn;

/** Starts the robot stand-in on a free port of this machine and points the robot's address at it. */
public class AiboTestUtil {
    public static AiboStandIn startRobot() throws Exception {
        return startRobot(new File("data/aibo/micro.wav"));
    }

    /** The same, with the microphones on the WAV. */
    public static AiboStandIn startRobot(File wav) throws Exception {
        // A 160 x 120 green field with a pink circle centred at (115, 45). CameraTest samples both
        // colours there, and the ball lies right of and above the centre.
        File picture = File.createTempFile("aibo", ".png");
        picture.deleteOnExit();
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(20, 120, 30));
        g.fillRect(0, 0, 160, 120);
        g.setColor(new Color(240, 60, 160));
        g.fillOval(100, 30, 30, 30);
        g.dispose();
        ImageIO.write(image, "png", picture);
        // Port 0 lets a free port be picked; start() returns the one bound.
        AiboStandIn robot = new AiboStandIn(0, wav, Arrays.asList(picture));
        System.setProperty("aibo.ip", "localhost:" + robot.start());
        return robot;
    }

    /** Waits up to ms for the condition. */
    public static boolean waitFor(long ms, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is always checked at least once, even when ms is 0 or negative.
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            // Polled every 20 ms.
            Thread.sleep(20);
        }
        return true;
    }
}
