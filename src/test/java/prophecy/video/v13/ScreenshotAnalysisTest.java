package prophecy.video.v13;

import static org.junit.Assert.*;

import org.junit.Test;

import cytaren.util.Tree;
import prophecy.common.image.RGB;
import prophecy.m.m15.Associator;
import prophecy.video.Pictures;

public class ScreenshotAnalysisTest {
    @Test
    public void movementDominantColourAndTileShapes() {
        ScreenshotAnalysis analysis = new ScreenshotAnalysis();
        // resized to 256x128, the rectangle becomes tiles 8..15 x 4..7
        analysis.newImage(Pictures.blackRect(512, 256, 128, 64, 128, 64));
        assertEquals(0, analysis.getDifferencePercentage(), 0);
        assertEquals(new RGB(1f, 1f, 1f), analysis.getDominantColor());

        TilesAnalysis tiles = analysis.getTilesAnalysis();
        assertEquals(32, tiles.getTiles().getCols());
        assertEquals(16, tiles.getTiles().getRows());
        TileShape rect = tiles.getShape(8, 4);
        assertSame(rect, tiles.getShape(15, 7));
        assertEquals(32, rect.getTiles().size());
        assertSame(tiles.getShape(0, 0), tiles.getShape(31, 15));
        assertNotSame(rect, tiles.getShape(0, 0));

        analysis.newImage(Pictures.blackRect(512, 256, 0, 0, 0, 0));
        assertEquals(6.25, analysis.getDifferencePercentage(), 1e-9);
        assertEquals(32 * 16, analysis.getTilesAnalysis().getShape(8, 4).getTiles().size()); // all one shape
    }

    @Test
    public void labelsSurviveTheTextForm() {
        Associator a = new Associator();
        a.put("ffffff", "white page");
        a.put("000000", "dark");
        a.put("ffffff", "editor");
        Associator b = new Associator();
        b.fromTree(Tree.parse(a.toTree().toString()));
        assertEquals("editor", b.get("ffffff"));
        assertEquals("dark", b.get("000000"));
        b.clear();
        assertNull(b.get("000000"));
    }
}
