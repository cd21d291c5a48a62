/*
 * Detects tempo in two stages: the event finder marks beats in the sound, and the grid finder
 * turns the beat times into candidate grid sizes in seconds. Each nonzero grid size yields
 * candidates for one, two and four beats per grid, and the candidate nearest 120 BPM wins. While
 * Debug.debugging is on, the last sound, markers and grid sizes are kept for inspection and
 * visualize; visualize returns null until such a run has happened.
 */
package prophecy.audio.a09;

import cytaren.util.ObjectUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import prophecy.audio.a06.AudioEventFinder;
import prophecy.audio.a10.Debug;
import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.common.Marker;
import prophecy.common.Visualizable;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;

public class BeatGrid implements BPMDetector, ToTree, InspectableParent, Visualizable {

  /**
   * Default grid finder; the Tree constructor passes it as the fallback when reading gridFinder.
   */
  private GridFinder gridFinder = new GridFinder1();
  private AudioEventFinder beatFinder;

  public BeatGrid(AudioEventFinder beatFinder) {
    this.beatFinder = beatFinder;
  }

  public BeatGrid(AudioEventFinder beatFinder, GridFinder gridFinder) {
    this.beatFinder = beatFinder;
    this.gridFinder = gridFinder;
  }

  public double detectBPM(Sound sound) {

    List<Marker> markers = beatFinder.findEvents(sound);
    if (Debug.debugging) { debug_sound = sound; debug_markers = markers; }

    // todo: handle exceptions
    double[] events = new double[markers.size()];
    for (int i = 0; i < events.length; i++) {
      events[i] = markers.get(i).getSecond();
    }

    List<Double> gridSizes = gridFinder.getPossibleGridSizes(events);
    if (Debug.debugging) debug_gridSizes = gridSizes;
    
    // pick the candidate bpm closest to 120
    MinMax<Double> minMax = new MinMax<Double>();
    for (Double gridSize : gridSizes) {
      // Dividing by a zero size would give infinity, so a 0 candidate is added instead, which is
      // 120 away from the target.
      if (gridSize == 0) {
        add(minMax, 0);
      } else {
        // Example: a grid size of 0.5 s gives 120, 240 and 480 BPM, and 120 is kept at distance 0.
        add(minMax, 60/gridSize); add(minMax, 120/gridSize); add(minMax, 240/gridSize);
      }
    }
    // With no grid sizes nothing was added, so the result is 0, the interface's value for no
    // answer.
    return minMax.getMin(0.0);
  }

  private void add(MinMax<Double> minMax, double bpm) {
    // The value scored is the distance from 120, so the minimum is the closest candidate; on a tie
    // the earlier one stays, since MinMax only replaces on a strictly smaller value.
    minMax.add(bpm, Math.abs(120-bpm));
  }


  public BeatGrid(Tree tree) {

    beatFinder = (AudioEventFinder) tree.getObject("beatFinder");
    gridFinder = (GridFinder) tree.getObject("gridFinder", gridFinder);
  }

  public Tree toTree() {
    return new Tree(getClass()).
        add("beatFinder", beatFinder).
        add("gridFinder", gridFinder);
  }

  public String toString() {
    return "BeatGrid (" + ObjectUtil.toNiceString(beatFinder) + ") (" + ObjectUtil.toNiceString(gridFinder) + ")";
  }

  // for inspection

  @SuppressWarnings("unchecked")
  public List<InspectionNode> getInspectionChildren() {
    return Arrays.asList(
        new InspectionNode("beatFinder", beatFinder),
        new InspectionNode("gridFinder", gridFinder),
        new InspectionNode("debug_markers", debug_markers),
        new InspectionNode("debug_gridSizes", debug_gridSizes));
  }

  // for visualization

  private Sound debug_sound;
  private List<Double> debug_gridSizes;
  private List<Marker> debug_markers;

  public JComponent visualize() {
    return debug_sound==null ? null : new SoundSurface(debug_sound, debug_markers);
  }

  // custom getters

  public AudioEventFinder getBeatFinder() { return beatFinder; }
}
