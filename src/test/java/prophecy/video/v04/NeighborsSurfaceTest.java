package prophecy.video.v04;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

import prophecy.video.Pictures;

public class NeighborsSurfaceTest {
    @Test
    public void linesGoOnlyWhereNeighbouringClipsDiffer() {
        NeighborsSurface surface = new NeighborsSurface(Pictures.blackRect(64, 64, 16, 16, 32, 32));
        surface.setMinSimilarity(-0.15);
        BufferedImage img = Pictures.render(surface, 64, 64);
        // the white clip at (8,16) has the black rectangle to its right: a full line toward it
        assertEquals(0x0000ff, img.getRGB(14, 20) & 0xffffff);
        // none toward its white neighbour above, none inside the rectangle
        assertEquals(0, img.getRGB(12, 17) & 0xffffff);
        assertEquals(0, img.getRGB(38, 36) & 0xffffff);
    }
}
