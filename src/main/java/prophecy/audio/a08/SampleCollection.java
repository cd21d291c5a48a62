package prophecy.audio.a08;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The audio samples (*.wav) in a folder, sorted by name. The marker files (*.tree) beside them are
 * left out.
 */
public class SampleCollection {
  private List<SampleOnDisk> samples = new ArrayList<SampleOnDisk>();

  public SampleCollection(String dir) {
    File[] files = new File(dir).listFiles();
    // listFiles gives null when dir is not a readable directory, and the collection then stays
    // empty.
    if (files == null) return;
    // Files sort by path, so the samples come in name order.
    Arrays.sort(files);
    for (File file : files) {
      // The extension check ignores case, so .WAV files are taken too.
      if (file.isFile() && file.getName().toLowerCase().endsWith(".wav")) {
        samples.add(new SampleOnDisk(file));
      }
    }
  }

  public List<SampleOnDisk> getSamples() {
    return samples;
  }
}
