package prophecy.common.lifeform;

/**
 * A point in a time service's time, in seconds.
 */
public class Time {
    private final double seconds;

    public Time(double seconds) {
        this.seconds = seconds;
    }

    public double getSeconds() {
        return seconds;
    }

    public String toString() {
        // E.g. 1.5 gives "1.5 s".
        return seconds + " s";
    }
}
