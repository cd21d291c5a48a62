/*
 * Finds audio events as peaks of a per-clip feature: the sound is cut into 0.05-second clips, the
 * feature is extracted from each, and a clip strictly greater than both neighbours, and not below
 * the noise threshold when one is set, yields a marker at its index times 0.05 seconds. Training
 * does nothing; feature and threshold come from the constructor, setNoiseThreshold or a Tree with
 * keys "feature" and "minValue".
 */
package prophecy.audio.a07;

import cytaren.util.StringUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a01.Feature;
import prophecy.audio.a01.Loudness;
import prophecy.audio.a03.AudioAnalysis;
import prophecy.audio.a06.A06;
import prophecy.audio.a06.AudioEventFinder;
import prophecy.common.Marker;
import prophecy.common.SurfaceUtil;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;
import prophecy.common.sound.SoundWithMarkers;

/**
 * Local max
 */
public class LocalMaximum implements AudioEventFinder, ToTree {
  private Feature<Sound> feature;
  /**
   * Null disables the threshold check in findEvents, so every strict peak counts.
   */
  private Double noiseThreshold;

  public LocalMaximum(Feature<Sound> feature) {
    this.feature = feature;
  }

  public List<Marker> findEvents(Sound sound) {
    double clipSize = 0.05;
    List<Sound> clips = AudioAnalysis.clips(sound, clipSize);
    double[] values = new double[clips.size()];
    for (int i=0; i<clips.size(); i++) {
      Sound clip = clips.get(i);
      values[i] = feature.extract(clip);
    }
    List<Marker> events = new ArrayList<Marker>();
    // The first and last clips lack a neighbour and are never reported, and fewer than three clips
    // give no events. Values 1, 3, 2, 5, 4 give peaks at indexes 1 and 3, so markers at 0.05s and
    // 0.15s.
    for (int i=1; i<values.length-1; i++) {
      if (values[i] > values[i-1] &&
          values[i] > values[i+1] &&
          (noiseThreshold == null || values[i] >= noiseThreshold)) {
        events.add(new Marker(i*clipSize));
      }
    }
    return events;
  }

  @Override public void train(List<SoundWithMarkers> data) {
  }

  public Tree toTree() {
    return new Tree(getClass()).add("feature", feature).add("minValue", noiseThreshold);
  }

  public LocalMaximum(Tree tree) {
    feature = (Feature<Sound>) tree.getObject("feature");
    // Reads the keys toTree writes; "minValue" holds the noise threshold.
    noiseThreshold = tree.getDouble("minValue");
  }

  /**
   * Demo: marks the peaks of A06's first example with threshold -1.6 and shows them on a sound
   * surface.
   */
  public static void main(String[] args) {
    A06 a6 = new A06();
    Sound sound = a6.getExample1().sound;
    LocalMaximum localMaximum = new LocalMaximum(new Loudness());
    localMaximum.setNoiseThreshold(-1.6);
    SurfaceUtil.show(new SoundSurface(new SoundWithMarkers(sound, localMaximum.findEvents(sound))));
  }

  public void setNoiseThreshold(Double noiseThreshold) {
    this.noiseThreshold = noiseThreshold;
  }

  public Feature<Sound> getFeature() {
    return feature;
  }

  public double getNoiseThreshold() {
    return noiseThreshold;
  }

  public String toString() {
    return "LocalMaximum noiseThreshold=" + StringUtil.formatDouble(noiseThreshold, 4);
  }
}
