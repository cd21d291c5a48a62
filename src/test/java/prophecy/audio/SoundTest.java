/*
 * Loads a WAV sound and checks its rate, its length, clipping by seconds or by markers, a
 * save-and-reload round trip through a temporary file, and appending silence. A second test writes
 * markers for a copied sample into a sidecar tree file and reads them back through a collection
 * that scans the folder.
 */
package prophecy.audio;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import prophecy.audio.a08.SampleCollection;
import prophecy.audio.a08.SampleInfo;
import prophecy.audio.a08.SampleOnDisk;
import prophecy.common.Marker;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

/** Sounds loaded, cut, saved and joined; markers kept beside a sample */
public class SoundTest {
    @Test
    public void loadClipSaveAppend() throws Exception {
        Sound sound = SoundUtil.load("data/audio/aibo.wav");
        // The delta of 0 makes the rate exact; at 4000 samples per second, 3.0 seconds is 12000
        // samples.
        assertEquals(4000, sound.getSampleRate(), 0);
        assertEquals(3.0, sound.getSeconds(), 1e-9);
        // 0.1 seconds at 4000 per second is 400 samples; the delta of 1 allows for rounding at
        // either marker.
        assertEquals(400, sound.clip(new Marker(1.0), new Marker(1.1)).getNumSamples(), 1);
        // bounds are clamped to the sound
        assertEquals(4000, sound.clip(2.0, 9.0).getNumSamples());
        // A range that starts after the end gives an empty clip, not an error.
        assertEquals(0, sound.clip(5.0, 6.0).getNumSamples());

        File file = File.createTempFile("sound", ".wav");
        try {
            SoundUtil.save(sound, file.getPath());
            Sound again = SoundUtil.load(file);
            assertEquals(sound.getNumSamples(), again.getNumSamples());
            // A step of 97 over 12000 samples checks 124 points; the 1e-3 tolerance lets reloaded
            // values differ slightly from the originals.
            for (int i = 0; i < sound.getNumSamples(); i += 97)
                assertEquals(sound.getSample(i), again.getSample(i), 1e-3);
        } finally {
            // Deleting in finally removes the temporary file even when an assertion fails.
            file.delete();
        }
        // Half a second at 4000 per second adds 2000 samples to the 12000, and the last sample
        // must then be exactly zero.
        Sound both = SoundUtil.append(sound, SoundUtil.silence(4000, 0.5));
        assertEquals(3.5, both.getSeconds(), 1e-9);
        assertEquals(0, both.getSample(both.getNumSamples() - 1), 0);
    }

    @Test
    public void markersAreKeptBesideTheSample() throws Exception {
        // Works on a copy in a fresh temporary directory, so the sidecar written by saveInfo never
        // lands beside the shared data.
        File dir = Files.createTempDirectory("samples").toFile();
        File wav = new File(dir, "song.wav");
        Files.copy(new File("data/audio/flawless.wav").toPath(), wav.toPath());
        SampleOnDisk sample = new SampleOnDisk(wav);
        // The directory holds only the copied wav, so the sample starts with no markers.
        assertTrue(sample.getInfo().getMarkers().isEmpty());
        sample.getInfo().getMarkers().add(new Marker(1.0, "beat1"));
        sample.getInfo().getMarkers().add(new Marker(3.0, "beat5"));
        // A marker made from seconds alone; it reads back later with an empty name.
        sample.getInfo().getMarkers().add(new Marker(2.0));
        sample.saveInfo();
        // The marker file takes the sound's base name with a .tree extension.
        assertTrue(new File(dir, "song.tree").exists());

        // the collection lists the sound, not its marker file
        SampleCollection collection = new SampleCollection(dir.getPath());
        assertEquals(1, collection.getSamples().size());
        SampleInfo info = collection.getSamples().get(0).getInfo();
        assertEquals(3, info.getMarkers().size());
        // Markers come back in the order they were added, not sorted by time: beat5 at 3.0 s is
        // second, though the unnamed one at 2.0 s is earlier.
        assertEquals("beat5", info.getMarkers().get(1).getName());
        assertEquals(3.0, info.getMarkers().get(1).getSecond(), 0);
        assertEquals("", info.getMarkers().get(2).getName());
        // 4 beats in 2 seconds
        assertEquals(120, info.getBPMFromMarkers(), 1e-9);
        // The wav and its .tree file go first, because File.delete fails on a directory that is
        // not empty.
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
    }
}
