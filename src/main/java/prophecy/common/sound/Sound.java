/*
 * Holds a mono sound as float samples together with its sample rate, and lets callers cut time
 * ranges out of it, show it as a SoundSurface and save or restore it through a tree. Seconds
 * become sample indices by truncating seconds times rate. The tree form keeps only the source file
 * path, so fromTree reloads the samples from that file through SoundUtil.
 */
package prophecy.common.sound;

import cytaren.util.FromTree;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import javax.swing.JComponent;

import prophecy.common.Marker;
import prophecy.common.Visualizable;

public class Sound implements Visualizable, ToTree, FromTree {
  private double sampleRate;   // #samples per second
  protected float[] samples;  // samples in -1.0 to 1.0 interval
  private String file;

  public Sound() {
  }

  public Sound(double sampleRate, float[] samples) {
    this.sampleRate = sampleRate;
    this.samples = samples;
  }
  
  public Sound(double sampleRate, double seconds) {
    this.sampleRate = sampleRate;
    this.samples = new float[secondsToSampleNo(seconds)];
  }

  /**
   * Truncates toward zero, e.g. 0.5 s at 44100 Hz gives index 22050.
   */
  private int secondsToSampleNo(double seconds) {
    return (int) (seconds * sampleRate);
  }

  public double getSampleRate() {
    return sampleRate;
  }

  public float[] getSamples() {
    return samples;
  }

  public double getSeconds() {
    return samples.length / sampleRate;
  }

  public Sound clip(Marker m1, Marker m2) {
    return clip(m1.getSecond(), m2.getSecond());
  }

  public Sound clip(double second1, double second2) {
    // Both ends are clamped to 0..length, so ranges reaching past either end shrink to the
    // available samples; s1 is inclusive and s2 exclusive.
    int s1 = Math.max(0, Math.min(samples.length, secondsToSampleNo(second1)));
    int s2 = Math.max(0, Math.min(samples.length, secondsToSampleNo(second2)));
    float[] newArray = new float[s2 - s1];
    System.arraycopy(samples, s1, newArray, 0, s2-s1);
    return new Sound(sampleRate, newArray);
  }

  public int getNumSamples() {
    return samples.length;
  }

  public float getSample(int sampleNo) {
    return samples[sampleNo];
  }

  public JComponent visualize() {
    return new SoundSurface(this);
  }
  
  /**
   * Only the file path is written, and it is null unless setFile was called, as SoundUtil.load
   * does.
   */
  public Tree toTree() {
    return new Tree(getClass()).add("file", file);
  }

  public void fromTree(Tree tree) {
    Sound sound = SoundUtil.loadSound(tree.getString("file"));
    this.sampleRate = sound.sampleRate;
    this.samples = sound.samples;
    this.file = sound.file;
  }

  public void setFile(String file) {
    this.file = file;
  }

  public String getFile() {
    return file;
  }
}
