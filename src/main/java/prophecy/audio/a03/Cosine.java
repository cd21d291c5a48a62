package prophecy.audio.a03;

import prophecy.common.sound.Sound;

public class Cosine extends Sound {
  public Cosine(double sampleRate, double seconds, double freq) {
    super(sampleRate, seconds);
    // This is cycles per sample, not radians, so the cosine argument below is
    // multiplied by 2π.
    double f2 = freq / sampleRate;
    for (int i = 0; i < samples.length; i++) {
      samples[i] = (float) Math.cos(2 * Math.PI * i * f2);
    }
  }
}
