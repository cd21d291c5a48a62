/*
 * Reopens the contest stored as "v02" without saving a new one and enters an image collector. It
 * runs with reevaluation on in the standard UI, then opens an inspection of the run.
 */
package prophecy.video.v03;

import prophecy.common.ContestOnDisk;
import prophecy.common.InspectionUtil;
import prophecy.common.OpenContestRun;
import prophecy.video.v02.EyeDetectionContest;
import prophecy.video.v02.EyeDetector;

/**
 * Runs the eye detection contest with an image collector and inspects the run.
 */
public class V03 {
public static void main(String[] args) {
        
        ContestOnDisk<EyeDetectionContest, EyeDetector> contestOnDisk = new ContestOnDisk<EyeDetectionContest, EyeDetector>("v02");
        OpenContestRun<EyeDetector> openContestRun = contestOnDisk.getOpenContestRun();
        openContestRun.setReevaluate(true);
        openContestRun.addContestant(new ImageCollector());
        openContestRun.runWithStandardUI();
        InspectionUtil.inspect(openContestRun);
    }

}
