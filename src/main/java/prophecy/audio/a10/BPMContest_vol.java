/*
 * Scores a detector on the sound scaled to five volumes, from 0.2 to 1.0, and adds up the five
 * plain BPMContest scores, so the best total is still 0.
 */
package prophecy.audio.a10;

import cytaren.util.Tree;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.audio.a09.BPMContest;
import prophecy.audio.a09.BPMDetector;
import prophecy.common.sound.Sound;

public class BPMContest_vol extends BPMContest {

  public BPMContest_vol(Sound sound, double realBPM) {
    super(sound, realBPM);
  }

  public BPMContest_vol(Tree tree) {
    super(tree);
  }

  @Override
  public double evaluate(BPMDetector contestant) {
    double score = 0;
    for (int i = 1; i <= 5; i++) {
      double volume = i / 5.0;
      // A new inner contest for each volume keeps the tolerance at 1 BPM.
      score += new BPMContest(AudioAnalysis.mul(
          sound, volume), realBPM).evaluate(contestant);
    }
    return score;
  }
}
