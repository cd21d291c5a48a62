package prophecy.joe.joe01;

import java.util.Locale;

/**
 * The Aibo's head: pan (left/right) and tilt (up/down), in degrees. It remembers where it put the
 * head, so relative moves need no reply from the robot.
 */
public class Head {
    /** how far the head pans from the middle to either side */
    public static final double PAN_MAX = 90;
    /**
     * The range is asymmetric: the head tilts further down than up.
     */
    public static final double TILT_MIN = -20, TILT_MAX = 50;

    private Aibo aibo;
    private double pan, tilt;

    public Head(Aibo aibo) {
        this.aibo = aibo;
    }

    /** Looks straight ahead; returns when the head is there. */
    public void normalPosition() {
        aibo.send("headPan.val = 0 time:500 & headTilt.val = 0 time:500 & neck.val = 0 time:500;");
        // The remembered position is reset without asking the robot.
        pan = tilt = 0;
        Aibo.sleep(500);
    }

    /** Moves the head to count random places, one after another. */
    public void randomMovement(int count) {
        for (int i = 0; i < count; i++) {
            // Pan is uniform in -90..90 and tilt in -20..50.
            moveTo(-PAN_MAX + Math.random() * 2 * PAN_MAX, TILT_MIN + Math.random() * (TILT_MAX - TILT_MIN), 500);
            Aibo.sleep(700);
        }
    }

    /**
     * Pans by x of the way from the middle to the side (positive: to the right, as seen by the
     * Aibo) in n seconds.
     */
    public void panRelN(double x, int n) {
        // x = 0.5 starting from the middle asks for pan -45.
        moveTo(pan - x * PAN_MAX, tilt, n * 1000);
    }

    /** Tilts by y of the way from the middle to the limit (positive: down) in n seconds. */
    public void tiltRelN(double y, int n) {
        // Scaled by TILT_MAX in both directions; y = 0.2 starting from 0 asks for -10.
        moveTo(pan, tilt - y * TILT_MAX, n * 1000);
    }

    private void moveTo(double pan, double tilt, int ms) {
        // Clamped before being stored, so the remembered position is always the one sent to the
        // robot.
        this.pan = Math.max(-PAN_MAX, Math.min(PAN_MAX, pan));
        this.tilt = Math.max(TILT_MIN, Math.min(TILT_MAX, tilt));
        // Locale.US writes a dot as the decimal point whatever the default locale. n = 0 gives
        // time:0, a move with no duration.
        aibo.send(String.format(Locale.US, "headPan.val = %.1f time:%d & headTilt.val = %.1f time:%d;", this.pan, ms, this.tilt, ms));
    }
}
