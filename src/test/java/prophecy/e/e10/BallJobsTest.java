/*
 * Tests the e09 to e12 ball jobs on data/balls: splitting the pictures into halves, cutting them
 * into clips marked in or out of the ball, the colour cube, and the Bayes contestant. It then runs
 * the E10 contest and the e11 locator. Frames that the tests open are disposed after each test, so
 * showing() sees only the current test's windows.
 */
package prophecy.e.e10;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import prophecy.common.BayesParams;
import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;
import prophecy.e.e09.BallTrainingImages;
import prophecy.e.e09.ColorCube;
import prophecy.e.e09.TrainingImage;
import prophecy.e.e11.BallLocator1;
import prophecy.e.e11.LocateTheBall;
import prophecy.e.e12.ColorCubeVerbalizer;
import prophecy.e.e12.FeatureContestant;
import prophecy.e.e12.ImageFeatureSet;
import prophecy.e.e12.Red;

/** e09-e12 on data/balls: which clips show the ball, where the ball is. */
public class BallJobsTest {
    @After
    public void closeWindows() {
        for (Frame frame : Frame.getFrames()) frame.dispose();
    }

    /**
     * True if any frame now on screen has a title that starts with the given prefix.
     */
    static boolean showing(String titleStart) {
        for (Frame frame : Frame.getFrames())
            if (frame.isShowing() && frame.getTitle().startsWith(titleStart)) return true;
        return false;
    }

    /**
     * An 8x8 picture of a single colour, used as a clip for the Bayes tests.
     */
    private static RGBImage plain(int rgb) {
        int[] pixels = new int[64];
        Arrays.fill(pixels, rgb);
        return new RGBImage(8, 8, pixels);
    }

    @Test
    public void ballPicturesAreSplitInTrainingAndContestHalves() {
        BallTrainingImages images = BallTrainingImages.get();
        assertEquals(4, images.getTrainingImages().size());
        assertEquals(4, images.getContestImages().size());
        int withBall = 0;
        for (TrainingImage image : images.getContestImages())
            if (image.rectangle != null) withBall++;
        // Of the four contest pictures, three have a ball box and one has none.
        assertEquals(3, withBall);
        // field01, the first picture, is a contest picture; its ball's box is read from field01.tree
        assertEquals(new Rectangle(29, 59, 22, 22), images.getContestImages().get(0).rectangle);
    }

    @Test
    public void clipsInTheBallAreInTheSetClipsOnItsEdgeAreLeftOut() {
        int[] pixels = new int[32 * 16];
        RGBImage image = new RGBImage(32, 16, pixels);
        // ball box 4..19 x 0..15: clip centers (4,4) (12,4) (4,12) (12,12) lie in it; clips at x=16 touch it
        List<SubsetTI<RGBImage>> data = new SpotBallParts(Arrays.asList(new TrainingImage(image, new Rectangle(4, 0, 16, 16)))).getContestData();
        int in = 0, out = 0;
        for (SubsetTI<RGBImage> item : data) if (item.inSet) in++; else out++;
        // Together with the count of 8 below, these counts show that the 32x16 picture yields a
        // 4x2 grid of clips. The two clips at x=16 overlap the box only partly and are dropped,
        // leaving 4 in and 2 out.
        assertEquals(4, in);
        assertEquals(2, out);
        // a picture without a ball gives only clips outside the set
        assertEquals(8, new SpotBallParts(Arrays.asList(new TrainingImage(image, null))).getContestData().size());
        assertFalse(new SpotBallParts(Arrays.asList(new TrainingImage(image, null))).getContestData().get(0).inSet);
    }

    @Test
    public void colorCubeFindsTheCellOfMostPixels() {
        ColorCube cube = new ColorCube(3);
        // An empty cube has no dominant cell.
        assertNull(cube.getDominantCell());
        cube.addPixels(new RGBImage(3, 1, new int[] {0xff0000, 0xff0000, 0x0000ff}));
        // Two red pixels outweigh one blue pixel, so the cell holding pure red, {2, 0, 0} of a
        // 3-cell cube, dominates.
        assertArrayEquals(new int[] {2, 0, 0}, cube.getDominantCell());
        // 0xff1010 falls in the same cell as pure red, which yields a single word.
        assertEquals(Arrays.asList("cube_2_0_0"), new ColorCubeVerbalizer(3).imageToWords(new RGBImage(1, 1, new int[] {0xff1010})));
    }

    @Test
    public void bayesContestantLearnsTheWordsOfTheSet() {
        BayesContestant bayes = new BayesContestant(new BayesParams(0.1), 0, Arrays.asList(new ImageVerbalizer[] {new ColorCubeVerbalizer(2)}));
        RGBImage pink = plain(0xff80c0), green = plain(0x208020);
        // untrained, every word is unknown: nothing is in the set
        assertFalse(bayes.contains(pink));
        // Pink is the only picture in the set, and the two green pictures are out of it.
        bayes.train(Arrays.asList(new SubsetTI<RGBImage>(pink, true), new SubsetTI<RGBImage>(green, false), new SubsetTI<RGBImage>(green, false)));
        assertTrue(bayes.contains(pink));
        assertFalse(bayes.contains(green));
        // training again starts afresh
        bayes.train(Arrays.asList(new SubsetTI<RGBImage>(pink, false), new SubsetTI<RGBImage>(green, true)));
        assertFalse(bayes.contains(pink));
        assertTrue(bayes.contains(green));
    }

    @Test(timeout = 30000)
    public void e10ChampionTellsBallClipsAndIsShown() {
        final List<E10Contestant> added = new ArrayList<E10Contestant>();
        // The anonymous subclass records each contestant as it is added, the default ones first
        // and then the FeatureContestant on red.
        E10 e10 = new E10() {
            @Override
            protected void makeContestants() {
                super.makeContestants();
                addContestant(new FeatureContestant(new ImageFeatureSet(new Red())));
            }

            @Override
            public void addContestant(E10Contestant contestant) {
                added.add(contestant);
                super.addContestant(contestant);
            }
        };
        e10.runContest();
        SpotBallParts contest = new SpotBallParts(BallTrainingImages.get().getContestImages());
        // the contestants were trained by the run: scoring them again needs no training
        assertTrue(contest.evaluate(added.get(0)) > 0.9);
        assertTrue(contest.evaluate(added.get(1)) > 0.9);
        e10.inspect();
        // inspect() opens a window whose title starts with "E10: ".
        assertTrue(showing("E10: "));
    }

    @Test(timeout = 30000)
    public void e11HighThresholdsIgnoreThePinkBox() {
        LocateTheBall contest = new LocateTheBall();
        // The same clip analyzer with two thresholds; only the lower one lets the pink box's few
        // matching clips count as a ball.
        BallLocator1 low = new BallLocator1(E10.getBestClipAnalyzer(), 0.002);
        BallLocator1 high = new BallLocator1(E10.getBestClipAnalyzer(), 0.008);
        // field03 shows the pink box but no ball: a few clips match
        RGBImage noBall = contest.getContestImages().get(1).image;
        assertNull(contest.getContestImages().get(1).rectangle);
        assertNotNull(low.locateBall(noBall));
        assertNull(high.locateBall(noBall));
        assertTrue(contest.evaluate(high) > -0.1);
        // A ball reported where there is none costs points: the low threshold scores -3 or less,
        // the high one stays above -0.1.
        assertTrue(contest.evaluate(low) <= -3);
    }
}
