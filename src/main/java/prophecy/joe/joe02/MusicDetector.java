/*
 * Feeds microphone audio from SoundIn into a five-second RotatingSoundBuffer and estimates beats
 * per minute for each chunk it produces. The buffer callback only stores the newest chunk in the
 * shared Var. The caller must poll work, which swaps that chunk out for null, runs the detector on
 * it and notifies every BPMListener. A chunk replaced before work runs is never analysed.
 */
package prophecy.joe.joe02;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a09.BPMDetector;
import prophecy.audio.a10.A10;
import prophecy.common.Var;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

/** Connects the BPM detection to the sound input.
 *
 */
public class MusicDetector {
    Var<Sound> chunk = new Var<>();
    private RotatingSoundBuffer buffer = new RotatingSoundBuffer(5);
    private BPMDetector bpmDetector;
    private List<BPMListener> listeners = new ArrayList<>();
    private boolean saveChunks;
    private long timestamp = System.currentTimeMillis();
    private int count = 0;

    public MusicDetector(SoundIn soundIn) {
        bpmDetector = makeBPMDetector();
        soundIn.addListener(buffer);
        buffer.addListener(new SoundListener() {
            public void soundReceived(Sound sound) {
                if (saveChunks) {
                    new File("temp").mkdirs();
                    // Names combine the construction timestamp with a running counter, for example
                    // capture<timestamp>_1.wav, then _2.wav.
                    SoundUtil.save(sound, "temp/capture"+timestamp+"_"+(++count)+".wav");
                }
                chunk.set(sound);
            }
        });
    }
    
    private BPMDetector makeBPMDetector() {
        // If the winner is null, work never runs detection, because of the null check on
        // bpmDetector.
        return (BPMDetector) A10.volumes.getWinner();
    }

    public void work() {
        Sound sound = chunk.swap(null);
        if (sound != null && bpmDetector != null) {
            double bpm = bpmDetector. detectBPM(sound);
            for (BPMListener listener : listeners) listener.bpmDetected(bpm);
        }
    }

    public void addListener(BPMListener listener) {this.listeners.add(listener);}
    public void setSaveChunks(boolean saveChunks) {this.saveChunks = saveChunks;}
}
