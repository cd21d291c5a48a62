package prophecy.video.v13;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import cytaren.util.Tree;
import prophecy.ComponentFinder;
import prophecy.common.gui.PopDownButton;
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

    @Test
    public void theArrowStaysInTheWindowWhateverTheLabel() throws Exception {
        new LiveScreenshot().showFrame();
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = null;
            for (Frame f : Frame.getFrames()) if (f.getTitle().endsWith("Tinybrain Live Screenshot")) frame = (JFrame) f;
            List<JLabel> labels = ComponentFinder.find(frame.getContentPane(), JLabel.class, new ArrayList<JLabel>());
            labels.get(3).setText("the sky over the harbour at night"); // the guessed label
            frame.validate();
            PopDownButton arrow = ComponentFinder.find(frame.getContentPane(), PopDownButton.class, new ArrayList<PopDownButton>()).get(0);
            assertTrue(SwingUtilities.convertPoint(arrow, arrow.getWidth(), 0, frame.getContentPane()).x <= frame.getContentPane().getWidth());
            frame.dispose();
        });
    }
}
