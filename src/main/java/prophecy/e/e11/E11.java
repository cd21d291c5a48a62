/*
 * Runs a LocateTheBall contest among BallLocator1 instances that share one clip analyzer and
 * differ only in threshold. It then prints the winner and opens one inspection surface per contest
 * image, each showing the winner's result.
 */
package prophecy.e.e11;

import cytaren.util.StdOutDisplay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.InspectionUtil;
import prophecy.common.Subset;
import prophecy.common.Surface;
import prophecy.common.image.RGBImage;
import prophecy.e.e10.E10;

/**
 * Locate the ball in the playfield.
 *
 *
 */
public class E11 {

    public static void main(String[] args) {
        Subset<RGBImage> clipAnalyzer = E10.getBestClipAnalyzer();
        run(clipAnalyzer);
    }

    public static void run(Subset<RGBImage> clipAnalyzer) {
        LocateTheBall contest = new LocateTheBall();
        // i runs from 1 to 9, giving thresholds 0.002, 0.004, up to 0.018.
        for (int i=1 ; i<10 ; i++)
            contest.addContestant(new BallLocator1(clipAnalyzer, i*0.002));
        contest.run();
        inspect(contest);
    }

    private static void inspect(LocateTheBall contest) {
        BallLocator winner = contest.getWinner();
        System.out.println("Winner:");
        StdOutDisplay.get().put(winner).vspace();
        List<Surface> surfaces = new ArrayList<Surface>();
        // One surface is built per contest image, each drawing that image with the winner's
        // located point.
        for (int i=0 ; i<contest.getContestImages().size() ; i++) {
            surfaces.add(contest.getSurface(i, winner));
        }
        InspectionUtil.inspect(surfaces);
    }

    public static BallLocator getBestBallLocator() throws IOException {
        // A fixed threshold of 0.008, the same value as contestant i=4 above.
        return new BallLocator1(E10.getBestClipAnalyzer(), 0.008);
    }
}
