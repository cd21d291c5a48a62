/*
 * Replaces System.out with a stream that writes each byte both to the previous System.out and to a
 * file named after the given class under memory/stdout. The FileOutputStream starts the file empty
 * on each call, and the autoflushing PrintStream pushes every println to both targets.
 */
package prophecy.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import cytaren.util.Errors;

/**
 * Keeps a copy of what a program prints: System.out also goes to memory/stdout/<class>.txt.
 */
public class StdOutRecorder {
    public static void recordAndFileUnder(Class c) {
        try {
            File file = new File(Prophecy.memoryDir() + "stdout/" + c.getName() + ".txt");
            file.getParentFile().mkdirs();
            final OutputStream copy = new FileOutputStream(file);
            // Keeps the current stream so output still reaches it; a second call wraps this
            // wrapper, so output then goes to both files.
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                public void write(int b) throws IOException {
                    out.write(b);
                    copy.write(b);
                }

                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                    copy.write(b, off, len);
                }

                public void flush() throws IOException {
                    out.flush();
                    copy.flush();
                }
            }, true));
        } catch (IOException e) {
            // If the file can't be opened, System.out stays unchanged and the error is reported.
            Errors.add(e);
        }
    }
}
