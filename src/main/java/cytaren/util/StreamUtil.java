package cytaren.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reading whole streams.
 */
public final class StreamUtil {
    private StreamUtil() {}

    /** Reads to the end as UTF-8 text and closes the stream. */
    public static String readFully(InputStream in) throws IOException {
        try {
            // Reads all bytes before decoding, so multi-byte characters are never split.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            // Closed even when reading or decoding throws.
            in.close();
        }
    }
}
