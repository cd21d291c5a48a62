/*
 * Saves a fresh contest under the name "v02" and then opens its run. It empties the hall of fame,
 * enters only the blind baseline and shows the standard run UI.
 */
package prophecy.video.v02;

import prophecy.common.ContestOnDisk;
import prophecy.common.OpenContestRun;

/**
 * A class to run the contest.
 */
public class RunContest {

    public static void main(String[] args) {
        ContestOnDisk<EyeDetectionContest, EyeDetector> contestOnDisk = new ContestOnDisk<EyeDetectionContest, EyeDetector>(
                "v02");
        contestOnDisk.save(new EyeDetectionContest1());
        OpenContestRun<EyeDetector> openContestRun = contestOnDisk
                .getOpenContestRun();
        openContestRun.clearHallOfFame();
        openContestRun.addContestant(new BlindContestant());
        openContestRun.runWithStandardUI();
    }

}
