/*
 * Baseline event finder for the a06 contest: findEvents returns a fresh empty list for any sound
 * and train ignores its data, so FindEventsContest counts every hand-marked marker as missed.
 */
package prophecy.audio.a06;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Marker;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

/**
 * Baseline that hears nothing: it never finds an event.
 */
public class DeafContestant implements AudioEventFinder, ToTree {

  public List<Marker> findEvents(Sound sound) {
    return new ArrayList<Marker>();
  }

  public void train(List<SoundWithMarkers> data) {
  }

  public Tree toTree() {
    return new Tree(getClass());
  }

  public String toString() {
    return "DeafContestant";
  }
}
