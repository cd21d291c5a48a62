/*
 * Runs the volumes contest of group a10, first creating and saving it for the chorus sample if
 * nothing is stored. Two contestants compete: a BeatGrid on the saved a06_stage0 winner, and the
 * same finder fed normalized sound, so the effect of normalizing can be compared.
 */
package prophecy.audio.a10;

import prophecy.audio.a06.AudioEventFinder;
import prophecy.audio.a09.A09;
import prophecy.audio.a09.BPMDetector;
import prophecy.audio.a09.BeatGrid;
import prophecy.common.ContestOnDisk;
import prophecy.common.ContestUtil;
import prophecy.common.ContestantReceiver;
import prophecy.common.OpenContestRetroUI;
import prophecy.common.OpenContestRun;
import prophecy.common.sound.SoundUtil;

public class A10 {

  private static ContestGroup contestGroup = new ContestGroup("a10");
  /**
   * Idealistic reads this contest's hall of fame through this field.
   */
  public static ContestOnDisk<BPMContest_vol, BPMDetector> volumes = contestGroup.getContest("volumes");

  public static void main(String[] args) {

    BPMContest_vol contest = volumes.load();
    // A null load means no contest is stored yet; once this one is saved, later runs reuse it.
    if (contest == null) {
      contest = new BPMContest_vol(SoundUtil.loadSound(A09.SINGHALLELUJA), A09.SINGHALLELUJA_BPM);
      volumes.save(contest);
    }
    OpenContestRun<BPMDetector> run = new OpenContestRun<BPMDetector>(volumes);
    run.clearHallOfFame();
    run.setUI(new OpenContestRetroUI<BPMDetector>());
    makeContestants(run);
    run.run();
  }

  private static void makeContestants(ContestantReceiver<BPMDetector> run) {
    AudioEventFinder beatFinder = (AudioEventFinder) ContestUtil.loadWinner("a06_stage0");

    run.addContestant(new BeatGrid(beatFinder));

    run.addContestant(new BeatGrid(new NormalizedAudioEventFinder(beatFinder)));
  }


}
