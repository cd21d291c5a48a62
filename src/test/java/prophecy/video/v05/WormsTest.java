package prophecy.video.v05;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

import prophecy.video.Pictures;

public class WormsTest {
    @Test
    public void neighboursMarkTheEdgeAndWormsArePainted() {
        Neighbors neighbors = new Neighbors(Pictures.blackRect(64, 64, 16, 16, 32, 32));
        // clip (1,2) is white, the rectangle is on its right (direction 3), white on its left (7)
        double[] diffs = neighbors.getClip(1, 2).getNeighborDiffs();
        assertEquals(1, diffs[3], 1e-6);
        assertEquals(0, diffs[7], 1e-6);
        assertNull(neighbors.getClip(8, 0));

        Worms worms = new Worms(neighbors);
        worms.step(64, 64);
        BufferedImage img = Pictures.render(worms, 64, 64);
        boolean grey = false;
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++) {
                int rgb = img.getRGB(x, y) & 0xffffff;
                grey |= rgb != 0 && rgb != 0xffffff;
            }
        assertTrue("half-transparent worm segments on the picture", grey);
    }
}
