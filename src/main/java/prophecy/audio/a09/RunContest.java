/*
 * Saves a BPM contest for the chorus sample under the name a09, then opens a run by that name. The
 * run starts with a cleared hall of fame and a single contestant, a BeatGrid built on the saved
 * winner of contest a06_stage0.
 */
package prophecy.audio.a09;

import prophecy.audio.a06.AudioEventFinder;
import prophecy.common.ContestUtil;
import prophecy.common.ContestantReceiver;
import prophecy.common.OpenContestRetroUI;
import prophecy.common.OpenContestRun;
import prophecy.common.sound.SoundUtil;

public class RunContest {

  private static final String CONTEST = "a09";

  public static void main(String[] args) {
    BPMContest contest = new BPMContest(SoundUtil.loadSound(A09.SINGHALLELUJA), A09.SINGHALLELUJA_BPM);
    ContestUtil.saveContest(contest, CONTEST);

    OpenContestRun<BPMDetector> run = new OpenContestRun<BPMDetector>(CONTEST);
    run.clearHallOfFame();
    run.setUI(new OpenContestRetroUI<BPMDetector>());
    makeContestants(run);
    run.run();
  }

  private static void makeContestants(ContestantReceiver<BPMDetector> run) {
    AudioEventFinder beatFinder = (AudioEventFinder) ContestUtil.loadWinner("a06_stage0");
    run.addContestant(new BeatGrid(beatFinder));
  }


}
