/*
 * Writes starting marker files for two samples, flawless and flawless2, from the markers of A06's
 * two examples.
 */
package prophecy.audio.a08;

import java.io.File;
import java.io.IOException;

import prophecy.audio.a06.A06;
import prophecy.common.Prophecy;

/**
 * Seeds sample infos
 */
public class SeedSampleInfo {
  public static void main(String[] args) throws IOException {
    A06 a6 = new A06();
    SampleInfo sampleInfo = new SampleInfo();
    sampleInfo.getMarkers().addAll(a6.getExample1().markers);
    // The name has no dot, so stripExtension leaves it and the info is stored as flawless.tree in
    // the audio data folder.
    SampleInfo.saveSampleInfo(new File(Prophecy.dataDir() + "audio/flawless"), sampleInfo);
    sampleInfo = new SampleInfo();
    sampleInfo.getMarkers().addAll(a6.getExample2().markers);
    SampleInfo.saveSampleInfo(new File(Prophecy.dataDir() + "audio/flawless2"), sampleInfo);
  }
}
