/*
 * Wraps an event finder so that each findEvents call first passes the sound through the subclass's
 * preprocess step. Only the wrapped finder is stored in the Tree, under audioEventFinder, so a
 * subclass that needs other state cannot rebuild it from a tree.
 */
package prophecy.audio.a10;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.List;

import prophecy.audio.a06.AudioEventFinder;
import prophecy.common.Marker;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

public abstract class PreprocessedAudioEventFinder implements AudioEventFinder, ToTree {

  private AudioEventFinder audioEventFinder;

  public PreprocessedAudioEventFinder(AudioEventFinder audioEventFinder) {
    this.audioEventFinder = audioEventFinder;
  }

  public abstract Sound preprocess(Sound sound);

  /**
   * Markers are returned exactly as the inner finder reports them for the preprocessed sound.
   */
  public List<Marker> findEvents(Sound sound) {
    return audioEventFinder.findEvents(preprocess(sound));
  }

  public void train(List<SoundWithMarkers> data) {
    throw new RuntimeException("TODO");
  }

  public Tree toTree() {
    return new Tree(getClass()).add("audioEventFinder", audioEventFinder);
  }

  public PreprocessedAudioEventFinder(Tree tree) {
    this.audioEventFinder = (AudioEventFinder) tree.getObject("audioEventFinder");
  }

}
