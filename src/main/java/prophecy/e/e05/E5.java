/*
 * Runs the station-part contest with the random guesser and the vertical-difference spotter, then
 * opens a window showing the contest's surface.
 */
package prophecy.e.e05;

import java.io.IOException;

import prophecy.common.SurfaceUtil;

public class E5 {
    //---------------------------------------------------------------------
    public static void main(String[] args) throws IOException {
        SpotStationParts contest = new SpotStationParts();
        contest.addContestant(new RandomGuess());
        contest.addContestant(new VDiff());
        contest.run();
        SurfaceUtil.show("E5", contest.getSurface());
    }
}
