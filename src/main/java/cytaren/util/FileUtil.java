package cytaren.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text files in and out, UTF-8. */
public class FileUtil {
    public static String loadTextFile(String path) throws IOException {
        return loadTextFile(new File(path));
    }

    public static String loadTextFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The file's text, or ifMissing when there is no such file. */
    public static String loadTextFile(String path, String ifMissing) throws IOException {
        // A path that exists but can't be read, such as a directory, still throws.
        return new File(path).exists() ? loadTextFile(path) : ifMissing;
    }

    public static void saveTextFile(String path, String contents) throws IOException {
        saveTextFile(new File(path), contents);
    }

    public static void saveTextFile(File file, String contents) throws IOException {
        // Replaces any existing file; the parent folder must already exist.
        Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
    }

    /** Bytes are written as they are, anything else as its text. */
    public static void saveFile(File file, Object contents) throws IOException {
        // Only byte[] is written raw; other arrays go through String.valueOf like any other
        // object.
        if (contents instanceof byte[])
            Files.write(file.toPath(), (byte[]) contents);
        else
            saveTextFile(file, String.valueOf(contents));
    }
}
