/*
 * Loads the chorus sample, runs the saved winning event finder of contest a06_stage0 on it, and
 * displays the sound with the found events as markers. The path and tempo constants are reused by
 * the a09 and a10 contest runners.
 */
package prophecy.audio.a09;

import prophecy.audio.a06.AudioEventFinder;
import prophecy.audio.a08.SampleOnDisk;
import prophecy.common.ContestUtil;
import prophecy.common.Prophecy;
import prophecy.common.SurfaceUtil;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;
import prophecy.common.sound.SoundWithMarkers;

public class A09 {

  public static final String SINGHALLELUJA = Prophecy.dataDir() + "audio/singhalleluja_chorus.wav";
  /**
   * Tempo in beats per minute that the contests score answers against for this sample.
   */
  public static final double SINGHALLELUJA_BPM = 124.6;

  public static void main(String[] args) {

    SampleOnDisk sample = new SampleOnDisk(Prophecy.dataDir() + "audio/singhalleluja_chorus.wav");

    // detect some events
    AudioEventFinder eventFinder = (AudioEventFinder) ContestUtil.loadWinner("a06_stage0");
    System.out.println(eventFinder);
    Sound sound = sample.load();
    SurfaceUtil.show(new SoundSurface(new SoundWithMarkers(sound, eventFinder.findEvents(sound))));
  }

}
