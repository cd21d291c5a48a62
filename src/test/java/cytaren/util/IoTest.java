/*
 * Checks MultiCoreUtil.parallelMap and the file and stream helpers in FileUtil and StreamUtil.
 */
package cytaren.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void parallelMapKeepsInputOrder() {
        // The delays are chosen so the tasks would finish out of order, yet the results must come
        // back in input order.
        List<Integer> delays = Arrays.asList(60, 0, 30, 10, 0);
        List<String> results = MultiCoreUtil.parallelMap(delays, new Function<Integer, String>() {
            public String get(Integer ms) {
                MultiCoreUtil.sleep(ms);
                return "r" + ms;
            }
        });
        assertEquals(Arrays.asList("r60", "r0", "r30", "r10", "r0"), results);
    }

    @Test
    public void filesAndStreams() throws IOException {
        File text = new File(folder.getRoot(), "a.txt"), bytes = new File(folder.getRoot(), "b.bin");
        // Text with a non-ASCII letter checks that saving and loading agree on the encoding.
        FileUtil.saveTextFile(text, "hällo\nwelt");
        assertEquals("hällo\nwelt", FileUtil.loadTextFile(text.getPath()));
        FileUtil.saveFile(bytes, new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(bytes.toPath()));
        // saveFile with a string overwrites the earlier text.
        FileUtil.saveFile(text, "again");
        assertEquals("again", FileUtil.loadTextFile(text));
        // With a default given, loading a missing file returns the default; without one, it throws
        // IOException.
        assertEquals("", FileUtil.loadTextFile(new File(folder.getRoot(), "none").getPath(), ""));
        try {
            FileUtil.loadTextFile(new File(folder.getRoot(), "none"));
            fail();
        } catch (IOException expected) {
        }
        assertEquals("ok", StreamUtil.readFully(new ByteArrayInputStream("ok".getBytes())));
    }
}
