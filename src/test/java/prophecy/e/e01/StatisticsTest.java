/*
 * Runs the e01 character categorizer and the Stats program and checks their printed text, then
 * checks that ByBrightness picks the odd picture out.
 */
package prophecy.e.e01;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import prophecy.common.image.RGBImage;
import prophecy.e.Out;
import prophecy.e.e03.ByBrightness;

/** e01 character statistics, e02 distributions as e03 uses them. */
public class StatisticsTest {
    @Test
    public void charCategorizerSpawnsAWatcherForTheSymbols() throws Exception {
        String out = Out.of(() -> CharCategorizer.main(new String[0]));
        assertTrue(out, out.contains("Distance: 1000000.0, pool size: 1 # hello world"));
        assertTrue(out, out.contains("pool size: 2 # !$&/@*"));
        assertTrue(out, out.contains("=== Watcher 2 of 2 ===") && out.contains("other: 6.0"));
    }

    @Test
    public void statsPrintsNormalisedByFrequency() throws Exception {
        // Carriage returns are stripped so the expected text holds whether println ends lines with
        // CRLF or LF.
        assertEquals("hello: 0.75\nworld: 0.25\n", Out.of(() -> Stats.main(new String[0])).replace("\r", ""));
    }

    @Test
    public void cuckooIsTheImageFarthestFromTheAverageBrightness() {
        RGBImage grey = new RGBImage(2, 2, new int[] {0x808080, 0x808080, 0x808080, 0x808080});
        RGBImage white = new RGBImage(2, 2, new int[] {0xffffff, 0xffffff, 0xffffff, 0xffffff});
        // Three grey pictures and one white one: the white picture, at index 2, is the one
        // guessed.
        assertEquals(2, new ByBrightness().guess(Arrays.asList(grey, grey, white, grey)));
    }
}
