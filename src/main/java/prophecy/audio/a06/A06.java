package prophecy.audio.a06;

import java.util.Arrays;

import prophecy.common.ContestUtil;
import prophecy.common.OpenContestRun;
import prophecy.common.Prophecy;
import prophecy.common.sound.SoundUtil;
import prophecy.common.sound.SoundWithMarkers;

/**
 * Audio 6: finding events in sounds. Two samples with their events marked by hand make the
 * contest "a06_stage0"; main saves it and enters the baseline.
 */
public class A06 {
  /**
   * The name under which main saves the contest and then opens the run.
   */
  public static final String CONTEST = "a06_stage0";

  private SoundWithMarkers example1, example2;

  public A06() {
    // the drum hits, marked by hand
    example1 = new SoundWithMarkers(SoundUtil.load(Prophecy.dataDir() + "audio/flawless.wav"),
        0.25, 0.75, 1.25, 1.5, 1.75, 2.25, 2.75, 3.0, 3.25, 3.75);
    example2 = new SoundWithMarkers(SoundUtil.load(Prophecy.dataDir() + "audio/flawless2.wav"),
        0.2, 0.6, 1.0, 1.4, 1.8, 2.0, 2.2, 2.6, 3.0, 3.4);
  }

  public SoundWithMarkers getExample1() {
    return example1;
  }

  public SoundWithMarkers getExample2() {
    return example2;
  }

  public FindEventsContest makeContest() {
    // The contest copies both examples into its own list.
    return new FindEventsContest(Arrays.asList(example1, example2));
  }

  public static void main(String[] args) {
    // Saved first, because the run then loads the contest back by this name.
    ContestUtil.saveContest(new A06().makeContest(), CONTEST);
    OpenContestRun<AudioEventFinder> run = ContestUtil.getOpenContestRun(CONTEST);
    // The deaf baseline misses all 10 markers of each example, so it scores -20.
    run.addContestant(new DeafContestant());
    run.runWithStandardUI();
  }
}
