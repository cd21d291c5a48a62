/*
 * Runs the e04 station spotters on the aibopics contest and on made-up pictures, then runs an e05
 * contest of RandomGuess against VDiff. The tests check scores, the edges found, and how
 * rectangles grow.
 */
package prophecy.e.e04;

import static org.junit.Assert.*;

import org.junit.Test;

import prophecy.common.image.RGBImage;
import prophecy.e.e05.RandomGuess;
import prophecy.e.e05.SpotStationParts;
import prophecy.e.e05.VDiff;

/** e04 and e05 on data/aibopics: spotting the charging station. */
public class StationJobsTest {
    @Test(timeout = 30000)
    public void byEdgesSaysNoStationAndScoresOnlyTheEmptyRoom() throws Exception {
        SpotTheStation contest = new SpotTheStation();
        assertEquals(3, contest.getImages().size());
        ByEdges byEdges = new ByEdges();
        assertEquals(1.0, contest.evaluate(byEdges), 0);
        // one edge every 3 columns in every band of 16 rows
        RGBImage image = contest.getImages().getImage(1);
        // Both counts are integer ceilings: (h-16+15)/16 rounds (h-16)/16 up, and (w-38+2)/3
        // rounds (w-38)/3 up; for a width of 160 that gives (160-36)/3 = 41 columns.
        int bands = (image.getHeight() - 16 + 15) / 16, cols = (image.getWidth() - 3 - 16 - 19 + 2) / 3;
        assertEquals(bands * cols, byEdges.edges.size());
    }

    @Test(timeout = 30000)
    public void rectsGrowOverPlainColourAndStopAtChanges() {
        int[] plain = new int[32 * 32], checkered = new int[32 * 32];
        // The i/32 row term flips the parity on each row, because the width is even; without it
        // the image would be vertical stripes, not a checkerboard.
        for (int i = 0; i < checkered.length; i++) checkered[i] = ((i + i / 32) % 2) * 0xffffff;
        Rects rects = new Rects();
        rects.stationSpotted(new RGBImage(32, 32, plain));
        assertEquals(4, rects.rects.size());
        // 30 steps, each one pixel wider or taller
        for (Rects.Rect r : rects.rects) assertTrue(r.w + r.h == 32 && r.legit());
        rects.stationSpotted(new RGBImage(32, 32, checkered));
        // On the checkerboard every neighbouring pixel differs, so no rectangle can grow past its
        // first pixel and w + h stays at 2.
        for (Rects.Rect r : rects.rects) assertEquals(2, r.w + r.h);
    }

    @Test(timeout = 30000)
    public void e5VDiffTellsStationClipsPerfectly() throws Exception {
        SpotStationParts contest = new SpotStationParts();
        RandomGuess random = new RandomGuess();
        VDiff vdiff = new VDiff();
        contest.addContestant(random);
        contest.addContestant(vdiff);
        // Runs both contestants without output, so only the stored scores are checked.
        contest.runSilently();
        // VDiff's exact score of 50.0 beats RandomGuess, so VDiff is the winner.
        assertEquals(50.0, contest.getScores().getScore(vdiff), 0);
        assertEquals(vdiff, contest.getScores().getWinner());
    }
}
