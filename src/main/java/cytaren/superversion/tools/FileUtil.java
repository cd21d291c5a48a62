/*
 * Reads a whole file into a byte array, passing I/O errors up.
 */
package cytaren.superversion.tools;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Whole files as bytes. */
public class FileUtil {
    public static byte[] loadFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
