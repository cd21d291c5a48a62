package prophecy.audio.a03;

import prophecy.common.sound.Sound;

public class Sine extends Sound {
  public Sine(double sampleRate, double seconds, double freq) {
    super(sampleRate, seconds);
    // Same scale as Cosine, so the two parts of FreqFeature match.
    double f2 = freq / sampleRate;
    // At 441 Hz and 44100 samples per second, one period spans 100 samples.
    for (int i = 0; i < samples.length; i++) {
      samples[i] = (float) Math.sin(2 * Math.PI * i * f2);
    }
  }
}
