package prophecy.common;

import cytaren.util.Attachments;

/**
 * A number attached to an object, increasing in the order objects are numbered.
 */
public class SequenceNumber {
    /**
     * Static, so numbering starts again from 1 in every run.
     */
    private static long counter;
    private final long number;

    private SequenceNumber(long number) {
        this.number = number;
    }

    public static void assign(Object o) {
        Attachments.add(o, new SequenceNumber(next()));
    }

    private static synchronized long next() {
        // Pre-increment makes 1 the first number; the lock keeps two objects from sharing one.
        return ++counter;
    }

    /** Null if the object has none. */
    public static SequenceNumber get(Object o) {
        return Attachments.get(o, SequenceNumber.class);
    }

    public long getNumber() {
        return number;
    }

    public String toString() {
        return "#" + number;
    }
}
