package prophecy.audio.a06;

import java.util.List;

import prophecy.common.Marker;
import prophecy.common.Trainable;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

/**
 * Finds events (onsets like beats or syllables) in a sound; can be trained on hand-marked examples.
 */
public interface AudioEventFinder extends Trainable<SoundWithMarkers> {

  /** the events found, as markers in time order */
  public List<Marker> findEvents(Sound sound);

}
