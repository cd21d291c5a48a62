package prophecy.audio.a06;

import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Contest;
import prophecy.common.Marker;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

/**
 * Event finders against hand-marked sounds. Each marker hit by an event (within the tolerance)
 * is right; each marker missed and each event with no marker costs one point. 0 is perfect.
 */
public class FindEventsContest extends Contest<AudioEventFinder> {
  private List<SoundWithMarkers> examples = new ArrayList<SoundWithMarkers>();
  /** in seconds */
  private double tolerance = 0.1;

  public FindEventsContest(List<SoundWithMarkers> examples) {
    super(AudioEventFinder.class);
    this.examples.addAll(examples);
  }

  @Override
  public double evaluate(AudioEventFinder contestant) {
    double score = 0;
    for (SoundWithMarkers example : examples) {
      // Errors subtract, so every score is 0 or below.
      score -= countErrors(example.markers, contestant.findEvents(example.sound));
    }
    return score;
  }

  /** markers missed plus events that match no marker; each event matches at most one marker */
  int countErrors(List<Marker> markers, List<Marker> events) {
    // A copy, so removing matched events leaves the finder's list untouched.
    List<Marker> unmatched = new ArrayList<Marker>(events);
    int errors = 0;
    // Greedy in marker order: each marker takes the nearest event still unmatched, which can leave
    // a later marker without one.
    for (Marker marker : markers) {
      Marker nearest = null;
      for (Marker event : unmatched) {
        if (nearest == null || event.distanceTo(marker) < nearest.distanceTo(marker)) nearest = event;
      }
      // A distance exactly at the tolerance still counts as a hit. With no events left, every
      // marker is an error.
      if (nearest != null && nearest.distanceTo(marker) <= tolerance) {
        unmatched.remove(nearest);
      } else {
        errors++;
      }
    }
    // For example, with markers at 1.0 and 1.05 and one event at 1.02, the first marker takes the
    // event and the second is missed: 1 error.
    return errors + unmatched.size();
  }

  @Override
  public Double getBestPossibleScore() {
    return 0.0;
  }

  public List<SoundWithMarkers> getExamples() {
    return examples;
  }

  /** The sounds are kept as their files, so they load again from there */
  public Tree toTree() {
    return super.toTree().add("tolerance", tolerance).add("examples", examples);
  }

  public FindEventsContest(Tree tree) {
    super(tree);
    // The keys read here are the ones toTree writes.
    tolerance = tree.getDouble("tolerance");
    for (Tree example : tree.get("examples").arguments()) {
      List<Marker> markers = TreeUtil.treeToList(example.get("markers"));
      examples.add(new SoundWithMarkers((Sound) example.getObject("sound"), markers));
    }
  }
}
