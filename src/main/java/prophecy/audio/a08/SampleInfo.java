package prophecy.audio.a08;

import cytaren.util.FileTreePersistence;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.Marker;

/**
 * Aggregates data about a sample
 */
public class SampleInfo implements ToTree {
  private List<Marker> markers = new ArrayList<Marker>();

  public SampleInfo(Tree tree) {
    // The "markers" key must match the one written by toTree.
    markers.addAll(TreeUtil.treeToList(tree.get("markers")));
  }

  public SampleInfo() {
  }

  public Tree toTree() {
    return new Tree(getClass()).add("markers", TreeUtil.listToTree(markers));
  }

  public List<Marker> getMarkers() {
    return markers;
  }

  private static File stripExtension(File file) {
    int i = file.getName().lastIndexOf('.');
    return i < 0 ? file : new File(file.getParentFile(), file.getName().substring(0, i));
  }

  public static SampleInfo loadSampleInfo(File file) throws IOException {
    FileTreePersistence persistence = getPersistence(file);
    SampleInfo info = (SampleInfo)persistence.loadObject();
    // When no stored info exists, an empty SampleInfo is returned instead of null.
    return info == null ? new SampleInfo() : info;
  }

  private static FileTreePersistence getPersistence(File file) {
    // The info file sits next to the sample with a .tree extension, so "song.wav" pairs with
    // "song.tree".
    String fileName = stripExtension(file).getPath() + ".tree";
    return new FileTreePersistence(fileName);
  }

  public static void saveSampleInfo(File file, SampleInfo sampleInfo) throws IOException {
    getPersistence(file).store(sampleInfo);
  }

  public void setMarkers(List<Marker> markers) {
    // Copies the list, so later changes to the caller's list do not reach this info.
    this.markers = new ArrayList<Marker>(markers);
  }

  /**
   * Uses the first and last markers whose names are "beat" followed by digits and reads the beat
   * number after those four letters. "beat1" at 1.0s and "beat9" at 5.0s give 60*8/4 = 120 bpm.
   * Returns 0 when there are no beat markers.
   */
  public double getBPMFromMarkers() {
    Marker first = null;
    Marker last = null;
    for (Marker marker : markers) {
      if (marker.getName().matches("beat\\d+")) {
        if (first == null) {
          first = marker;
        }
        last = marker;
      }
    }
    if (first != null && last != null) {
      // Only names with digits after "beat" are picked above, so parseInt gets a plain number.
      int beat1 = Integer.parseInt(first.getName().substring(4));
      int beat2 = Integer.parseInt(last.getName().substring(4));
      // When only one beat marker exists, this works out as 0/0.
      return 60*(beat2-beat1)/(last.getSecond()-first.getSecond());
    }
    return 0;
  }
}
