package prophecy.common;

import java.io.OutputStream;

/**
 * Swallows everything written to it.
 */
public class SilentOutputStream extends OutputStream {
    public void write(int b) {
    }

    /**
     * Overridden so bulk writes skip OutputStream's loop of single-byte writes.
     */
    public void write(byte[] b, int off, int len) {
    }
}
