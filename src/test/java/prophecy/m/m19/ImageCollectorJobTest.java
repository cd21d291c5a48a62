/*
 * Checks that an ImageCollector living in a TestEnvironment saves each new picture it is given as
 * the next numbered jpg in its folder, and skips a picture it has already saved. The test offers
 * three images: a white one, a black one, then the white one again.
 */
package prophecy.m.m19;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import prophecy.common.image.RGBImage;
import prophecy.common.lifeform.TestEnvironment;

/** ImageCollectorTest: each picture released is saved once, as the next numbered jpg. */
public class ImageCollectorJobTest {
    @Test
    public void distinctPicturesAreNumbered() {
        // A nanoTime suffix gives each run its own folder, so jpgs left by an earlier run can't
        // make the file checks pass.
        File dir = new File("target/m19-" + System.nanoTime());
        ImageCollector collector = new ImageCollector(dir.getPath());
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(collector);
        house.idle();
        RGBImage white = new RGBImage(4, 4, new int[16]);
        // Sets all 16 pixels to white: i % 4 is the column and i / 4 the row, so i = 5 is pixel
        // (1, 1).
        for (int i = 0; i < 16; i++) white.setPixel(i % 4, i / 4, 0xffffff);
        collector.introduce(new ImageLF(white));
        collector.introduce(new ImageLF(new RGBImage(4, 4, new int[16])));
        // the same picture again
        collector.introduce(new ImageLF(white));
        // Three pictures were offered but only two are counted, because the repeated white one is
        // not saved again.
        assertEquals(2, collector.getNumberOfImages());
        assertTrue(new File(dir, "1.jpg").exists());
        assertTrue(new File(dir, "2.jpg").exists());
        assertEquals(dir.getPath() + " [2 images]", collector.toString());
    }
}
