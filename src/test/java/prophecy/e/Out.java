/*
 * Captures what a block of code prints to System.out by swapping in a UTF-8 print stream over a
 * byte buffer for the run, then returning the buffered text.
 */
package prophecy.e;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** What a piece of code prints to System.out. */
public class Out {
    public interface Code {
        void run() throws Exception;
    }

    public static String of(Code code) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            code.run();
        } finally {
            // Restored in finally, so a throwing block still leaves System.out as it was before
            // its exception propagates.
            System.setOut(old);
        }
        return bytes.toString("UTF-8");
    }
}
