/*
 * Records the current time in milliseconds once, when constructed, and prints it in Date's default
 * format.
 */
package prophecy.common;

import java.util.Date;

/**
 * The moment it was made.
 */
public class Timestamp {
    private final long time = System.currentTimeMillis();

    public long getTime() {
        return time;
    }

    public String toString() {
        return new Date(time).toString();
    }
}
