/*
 * Checks the Range scaling, the E13 run of all feature combinations into the hall of fame and its
 * resumption, the E13 GUI's painted text, and the E14 run that corrects false positives. The hall
 * of fame file is saved and restored around the E13 test.
 */
package prophecy.e.e13;

import static org.junit.Assert.*;

import cytaren.util.FileTreePersistence;
import cytaren.util.Tree;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import prophecy.common.Scores;
import prophecy.e.Out;
import prophecy.e.e10.E10Contestant;
import prophecy.e.e12.Range;
import prophecy.e.e14.E14;
import prophecy.e.e14.Pre1;

/** e12-e14 on data/balls: feature combinations, the hall of fame, the false-positive corrector. */
public class FeatureJobsTest {
    /**
     * The file E13 writes its scores to and LoadScores reads them from.
     */
    private final File hallOfFame = new File("halloffame/e13.tree");

    @After
    public void closeWindows() {
        for (Frame frame : Frame.getFrames()) frame.dispose();
    }

    @Test
    public void rangeScalesLinearly() {
        Range range = new Range();
        range.addExample(30);
        range.addExample(10);
        assertEquals("(10.0, 30.0)", range.toString());
        // The examples span 10 to 30, so 20 lies halfway and maps to (20-10)/(30-10) = 0.5 in (0,
        // 1).
        assertEquals(0.5f, range.scaleTo(new Range(0, 1), 20), 1e-6);
    }

    @Test(timeout = 60000)
    public void e13ScoresAll63CombinationsAndResumes() throws Exception {
        // An existing hall of fame is kept in memory and written back in finally, so the test
        // starts from an empty file without losing stored scores.
        byte[] kept = hallOfFame.exists() ? Files.readAllBytes(hallOfFame.toPath()) : null;
        hallOfFame.delete();
        try {
            new E13();
            Scores<E10Contestant> scores = new Scores<E10Contestant>(new FileTreePersistence(hallOfFame).load());
            // 63 = 2^6 - 1, the non-empty subsets of the six features printed below.
            assertEquals(63, scores.getContestants().size());
            assertTrue(scores.getScore(scores.getWinner()) > 0.9);
            // a second run finds every combination scored and scores none again
            String out = Out.of(() -> new E13());
            // With every combination already stored, the second run prints no "evaluating" line.
            assertFalse(out, out.contains("evaluating"));
            String printed = Out.of(() -> LoadScores.main(new String[0]));
            assertTrue(printed, printed.contains("FeatureContestant brightness red green blue hdiff vdiff"));
        } finally {
            hallOfFame.delete();
            if (kept != null) Files.write(hallOfFame.toPath(), kept);
        }
    }

    @Test
    public void everyCurrentContestantAndTheWholeHallOfFameShow() throws Exception {
        new GUI(16).newContestant(15, "the sixteenth");
        JComponent view = null;
        for (Frame frame : Frame.getFrames()) if (frame.getTitle().equals("Prophecy E13")) view = (JComponent) ((JFrame) frame).getContentPane().getComponent(0);
        BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
        view.paint(image.getGraphics());
        // The row height comes from the font, and the column width assumes an 80-column text grid.
        int ink = 0, fame = 0, row = view.getFontMetrics(view.getFont()).getHeight(), col = view.getWidth() / 80;
        // the sixteenth slot's row (row 21) and the hall of fame's bottom border (row 33), third to twelfth column
        for (int y = 21 * row; y < 22 * row; y++) for (int x = 2 * col; x < 12 * col; x++) ink += image.getRGB(x, y) & 0xFF;
        for (int y = 33 * row; y < 34 * row; y++) for (int x = 2 * col; x < 12 * col; x++) fame += image.getRGB(x, y) & 0xFF;
        // Only the blue byte is summed; any non-zero sum means something was drawn in both bands.
        assertTrue(ink > 0 && fame > 0);
    }

    @Test(timeout = 60000)
    public void e14CorrectorRemovesTheBaseAnalyzersFalsePositives() throws Exception {
        String pre = Out.of(() -> Pre1.main(new String[0]));
        assertTrue(pre, pre.matches("(?s).*false positives: [1-9].*"));
        String out = Out.of(() -> E14.main(new String[0]));
        // the post contest lists the corrected analyzer first, above the base analyzer
        String post = out.substring(out.lastIndexOf("SpotBallParts"));
        int corrected = post.indexOf("CorrectFalsePositives"), base = post.indexOf("  BayesContestant  AverageColor");
        assertTrue(post, corrected > 0 && base > corrected);
        // E14 saves the corrected analyzer with its BayesContestant corrector under "corrector".
        Tree tree = new FileTreePersistence("temp/e14.tree").load();
        assertEquals("prophecy.e.e14.CorrectFalsePositives", tree.getName());
        assertEquals("prophecy.e.e10.BayesContestant", tree.get("corrector").getName());
        boolean shown = false;
        for (Frame frame : Frame.getFrames()) shown |= frame.isShowing() && frame.getTitle().equals("E14");
        assertTrue(shown);
    }
}
