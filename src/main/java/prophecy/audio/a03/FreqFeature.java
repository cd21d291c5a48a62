package prophecy.audio.a03;

import cytaren.util.FromTree;
import cytaren.util.Tree;

import prophecy.audio.a01.Feature;
import prophecy.common.sound.Sound;

/**
 * Measures how strongly a single frequency is present in a sound by combining the sine and cosine
 * projections from AudioAnalysis into one magnitude. The frequency is saved to and restored from a
 * Tree, and setFrequency also sets the feature's display name.
 */
public class FreqFeature extends Feature<Sound> implements FromTree {

  private double frequency;

  /**
   * Frequency stays 0 until setFrequency or fromTree is called.
   */
  public FreqFeature() {
    super("");
  }

  public FreqFeature(double frequency) {
    super("");
    setFrequency(frequency);
  }

  /** Returns amount of this frequency in the sound, both sine and cosine parts */
  public double extract(Sound sound) {
    return vectorLength(AudioAnalysis.sineSum(sound, frequency), AudioAnalysis.cosineSum(sound, frequency));
  }

  private double vectorLength(double x, double y) {
    // Using the vector length makes the result independent of phase; projections of 0.3 and 0.4
    // give 0.5.
    return Math.sqrt(x*x + y*y);
  }

  public Tree toTree() {
    return super.toTree().add("frequency", frequency);
  }

  public void fromTree(Tree tree) {
    // Only the frequency is read; the name is rebuilt from it by setFrequency.
    setFrequency(tree.getDouble("frequency"));
  }

  public void setFrequency(double frequency) {
    this.frequency = frequency;
    // For example, 400 gives the name "Freq(400.0)".
    setName("Freq(" + frequency + ")");
  }
}
