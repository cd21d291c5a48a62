/*
 * Pairs a Sound with a list of time markers so both can be inspected, drawn and stored together.
 * The list is shared with any SoundSurface made by visualize, which then shows later changes to
 * it.
 */
package prophecy.common.sound;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.common.Marker;
import prophecy.common.Visualizable;

public class SoundWithMarkers implements InspectableParent, Visualizable, ToTree {
  public final Sound sound;
  public final List<Marker> markers;

  public SoundWithMarkers(Sound sound, List<Marker> markers) {
    this.sound = sound;
    this.markers = markers;
  }

  /**
   * Each number is taken as a time in seconds and becomes one marker.
   */
  public SoundWithMarkers(Sound sound, double... markers) {
    this.sound = sound;
    this.markers = SoundUtil.makeMarkers(markers);
  }

  public List<InspectionNode> getInspectionChildren() {
    return Arrays.asList(
        new InspectionNode("sound", sound),
        new InspectionNode("markers", markers)
    );
  }

  public JComponent visualize() {
    return new SoundSurface(this);
  }

  public Tree toTree() {
    return new Tree(getClass()).add("sound", sound).add("markers", markers);
  }
}
