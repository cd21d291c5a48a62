package cytaren.util;

/**
 * A Display collecting its text; toString() gives all written so far.
 */
public class StringDisplay extends Display {
    private final StringBuilder text = new StringBuilder();

    @Override
    protected void write(String s) {
        // Appended as is; nothing is flushed or cut.
        text.append(s);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
