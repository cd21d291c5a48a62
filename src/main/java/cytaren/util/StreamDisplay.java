/*
 * Writes a Display's text to a given PrintStream and flushes after each write.
 */
package cytaren.util;

import java.io.PrintStream;

/**
 * A Display writing to a stream.
 */
public class StreamDisplay extends Display {
    private final PrintStream out;

    public StreamDisplay(PrintStream out) {
        this.out = out;
    }

    @Override
    protected void write(String text) {
        out.print(text);
        out.flush();
    }
}
