/*
 * Scores a BPM detector on one sound against a known tempo: the score is zero when the answer is
 * within the tolerance, and it drops by one per BPM beyond it. The sound and tempo round-trip
 * through a Tree, but the tolerance does not and stays at 1.
 */
package prophecy.audio.a09;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import prophecy.common.Contest;
import prophecy.common.sound.Sound;

public class BPMContest extends Contest<BPMDetector> implements ToTree {

  protected Sound sound;
  protected double realBPM;

  private double tolerance = 1;


  public BPMContest(Sound sound, double realBPM) {
    super(BPMDetector.class);
    this.sound = sound;
    this.realBPM = realBPM;
  }

  @Override
  public double evaluate(BPMDetector contestant) {
    double answer = contestant.detectBPM(sound);
    // score is minus absolute deviation in bpm beyond the tolerance
    double score = -Math.max(Math.abs(realBPM - answer) - tolerance, 0);
    System.out.println("real: " + realBPM + ", answer: " + answer + ", score: " + score);
    return score;
  }


  public BPMContest(Tree tree) {
    super(tree);
    sound = (Sound) tree.getObject("sound");
    realBPM = tree.getDouble("realBPM");
  }

  public Tree toTree() {
    return super.toTree().setObject("sound", sound).setDouble("realBPM", realBPM);
  }

  @Override
  public Double getBestPossibleScore() {
    return 0.0;  // i.e. within tolerance
  }
}
