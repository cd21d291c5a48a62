/*
 * Replaces the chorus sample's stored markers with two bar markers, prints the tempo they imply
 * and saves the info back.
 */
package prophecy.audio.a09;

import java.util.List;

import prophecy.audio.a08.SampleOnDisk;
import prophecy.common.Marker;
import prophecy.common.Prophecy;

public class SingHalleluja {
  public static void main(String[] args) {
    SampleOnDisk sample = new SampleOnDisk(Prophecy.dataDir() + "audio/singhalleluja_chorus.wav");
    List<Marker> markers = sample.getInfo().getMarkers();
    markers.clear();
    Marker m1 = new Marker(22.111, "bar");
    markers.add(m1);
    Marker m2 = new Marker(25.965, "bar");
    markers.add(m2);
    // Treats the span between the markers as eight beats: 25.965 - 22.111 = 3.854 s, or 0.48175 s
    // per beat, which is about 124.5 BPM.
    double bpm = 60 / (m2.distanceTo(m1)/8.0);
    System.out.println("bpm="+bpm);
    sample.saveInfo();
  }
}
