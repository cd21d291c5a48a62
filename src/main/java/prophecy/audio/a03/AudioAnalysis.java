/*
 * Provides sample-level helpers over Sound. sineSum and cosineSum multiply a sound by a sine or
 * cosine of the same length and rate and average the product, giving the two projections that
 * FreqFeature combines. The remaining methods scale, normalize, clip and resample sounds, each
 * building a new Sound from a float array except where noted.
 */
package prophecy.audio.a03;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Marker;
import prophecy.common.sound.Sound;

public class AudioAnalysis {

  /**
   * For a sound that is itself a unit sine at freq, the product is sin², whose mean tends to 0.5;
   * for a frequency not present, the mean tends toward 0 as the sound gets longer.
   */
  public static double sineSum(Sound sound, double freq) {
    Sound product = sineMul(sound, freq);
    return average(product);
  }

  private static Sound sineMul(Sound sound, double freq) {
    return mul(sound, new Sine(sound.getSampleRate(), sound.getSeconds(), freq));
  }

  public static double cosineSum(Sound sound, double freq) {
    Sound product = cosineMul(sound, freq);
    return average(product);
  }

  private static Sound cosineMul(Sound sound, double freq) {
    return mul(sound, new Cosine(sound.getSampleRate(), sound.getSeconds(), freq));
  }

  public static Sound mul(Sound first, Sound second) {
    // The output has the shorter length of the two inputs and takes only the first sound's sample
    // rate.
    float[] samples = new float[Math.min(first.getNumSamples(), second.getNumSamples())];
    for (int i = 0; i < samples.length; i++) {
      samples[i] = first.getSample(i) * second.getSample(i);
    }
    return new Sound(first.getSampleRate(), samples);
  }

  public static Sound mul(Sound sound, double volume) {
    // A volume of exactly 1 returns the same Sound instance rather than a copy.
    if (volume == 1) return sound;
    float[] samples = new float[sound.getNumSamples()];
    for (int i = 0; i < samples.length; i++) {
      samples[i] = (float) (sound.getSample(i) * volume);
    }
    return new Sound(sound.getSampleRate(), samples);
  }

  public static double average(Sound sound) {
    double sum = 0;
    for (float s: sound.getSamples())
      sum += s;
    // An empty sound gives 0.0 divided by 0, which is NaN.
    return sum / sound.getNumSamples();
  }

  public static double absAverage(Sound sound) {
    double sum = 0;
    for (float s: sound.getSamples())
      sum += Math.abs(s);
    return sum / sound.getNumSamples();
  }

  public static List<Sound> clips(Sound sound, double clipSize) {
    List<Sound> clips = new ArrayList<Sound>();
    // clipSize must be positive, or s never advances. Example: a 2.5 s sound with clipSize 1
    // yields clips starting at 0, 1 and 2, and the last end marker is at 3 s, past the sound's
    // end.
    for (double s = 0; s < sound.getSeconds(); s += clipSize) {
      Marker m1 = new Marker(s);
      Marker m2 = new Marker(s + clipSize);
      clips.add(sound.clip(m1, m2));
    }
    return clips;
  }

  public static Sound normalize(Sound sound) {
    double max = getMaxAmplitude(sound);
    // A silent sound (peak 0) keeps factor 1 and comes back unchanged; a peak of 0.5 gives factor
    // 2, so the loudest sample reaches magnitude 1.
    return mul(sound, max == 0 ? 1 : 1 / max);
  }

  private static double getMaxAmplitude(Sound sound) {
    double max = 0.0;
    for (float s: sound.getSamples())
      max = Math.max(max, Math.abs(s));
    return max;
  }

  public static Sound resample(Sound in, double speed) {
    // Example: 1000 samples at speed 2 give 500 outputs reading inputs 0, 2, 4 and so on; speed
    // 0.5 gives 2000 outputs, each input read twice. There is no interpolation and the sample rate
    // is kept, so the pitch shifts.
    int sampleCount = (int) Math.floor(in.getNumSamples() / speed);
    float[] out = new float[sampleCount];
    for (int i = 0; i < out.length; i++) {
      out[i] = in.getSample( (int) (i * speed));
    }
    return new Sound(in.getSampleRate(), out);
  }

}
