package prophecy.joe.joe06;

import java.awt.Point;
import java.util.List;

import cytaren.util.Errors;

import liburbi.UClient;

import prophecy.common.image.RGBImage;
import prophecy.e.e11.BallLocator;
import prophecy.e.e11.E11;
import prophecy.joe.joe01.Head;
import prophecy.joe.joe02.MarySpeech;

/**
 * Joe06, the ball tracker: the e11 ball locator looks for the ball in each camera picture, and the
 * head turns so that the ball comes to the middle of the picture.
 */
public class Joe06 extends AbstractJoe {
    /** the camera's field of view in degrees (ERS-7) */
    private static final double VIEW_WIDTH = 56.9, VIEW_HEIGHT = 45.2;
    /** how much of the way to the ball the head turns each picture, so it does not overshoot */
    private static final double STEP = 0.5;
    /**
     * volatile because the start thread sets it and the camera thread reads it.
     */
    private volatile BallLocator ballLocator;
    private MarySpeech speech;
    /**
     * Only imageReceived uses it, on the camera's thread.
     */
    private boolean ballSeen;

    public Joe06(JoeUI ui, UClient client) {
        super(ui, client);
        speech = new MarySpeech(aibo);
        addAction("Say hello", new Runnable() {
            public void run() {
                speech.say("Hallo!");
            }
        });
        addAction("Camera faster", new Runnable() {
            public void run() {
                // Doubles or halves the speed; speedChanged then reports the new speed to the UI.
                camera.changeSpeed(camera.getSpeed() * 2);
            }
        });
        addAction("Camera slower", new Runnable() {
            public void run() {
                camera.changeSpeed(camera.getSpeed() / 2);
            }
        });
        ui.setActions(actions);
        ui.showAction("Learning what the ball looks like");
        // Learning the ball takes time, so it runs off the constructor's thread. The camera starts
        // afterwards whether or not a locator was made.
        new Thread("Joe06 start") {
            public void run() {
                aibo.getHead().normalPosition();
                try {
                    ballLocator = E11.getBestBallLocator();
                } catch (Throwable e) {
                    // A failure leaves ballLocator null, and showHealth then reports it.
                    Errors.add(e);
                }
                showHealth();
                ui.showAction("Looking for the ball");
                startCamera(4);
            }
        }.start();
    }

    protected void imageReceived(RGBImage image) {
        // Without a locator the pictures are still shown, but the head does not move.
        if (ballLocator == null) return;
        Point p = ballLocator.locateBall(image);
        if (p == null) {
            // "Lost the ball" is shown once, only when the ball had been seen.
            if (ballSeen) ui.showAction("Lost the ball");
            ballSeen = false;
            return;
        }
        ballSeen = true;
        ui.showAction("Following the ball at " + p.x + "," + p.y);
        markBall(image, p);
        // how far the ball is from the middle, in degrees
        double right = (p.x - image.getWidth() / 2.0) / image.getWidth() * VIEW_WIDTH;
        double down = (p.y - image.getHeight() / 2.0) / image.getHeight() * VIEW_HEIGHT;
        // Offsets of 2 degrees or less are ignored, so the head does not jitter around the middle.
        // 14.2 degrees gives panRelN(0.079) and a pan of -7.1 from 0.
        if (Math.abs(right) > 2) aibo.getHead().panRelN(STEP * right / Head.PAN_MAX, 0);
        // Divided by TILT_MAX because tiltRelN multiplies by it again.
        if (Math.abs(down) > 2) aibo.getHead().tiltRelN(STEP * down / Head.TILT_MAX, 0);
    }

    /** A red cross where the ball is. */
    private void markBall(RGBImage image, Point p) {
        // Arms reach 6 pixels each way and are cut at the picture's edges. They are drawn into the
        // picture, which the UI shows afterwards.
        for (int d = -6; d <= 6; d++) {
            if (p.x + d >= 0 && p.x + d < image.getWidth()) image.setPixel(p.x + d, p.y, 0xFF0000);
            if (p.y + d >= 0 && p.y + d < image.getHeight()) image.setPixel(p.x, p.y + d, 0xFF0000);
        }
    }

    protected void collectIssues(List<String> issues) {
        speech.collectIssues(issues);
        if (ballLocator == null) issues.add("No ball locator, so no ball tracking");
    }
}
