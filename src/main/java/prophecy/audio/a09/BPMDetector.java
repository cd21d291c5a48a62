package prophecy.audio.a09;

import prophecy.common.sound.Sound;

/**
 * For a sound returns its BPM. Beats per minute.
 */
public interface BPMDetector {

  /** returns 0 if it can't do better */
  public double detectBPM(Sound sound);

}
