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

    public static void saveTextFile(String path, String contents) throws IOException {
        saveTextFile(new File(path), contents);
    }

    public static void saveTextFile(File file, String contents) throws IOException {
        Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
    }
}
