package prophecy.joe.joe02;

import java.util.ArrayList;
import java.util.List;

import org.tritonus.share.sampled.FloatSampleBuffer;

import prophecy.common.sound.Sound;

/**
 * Collects incoming audio, mixed down to one channel, and passes it
 * on to the listeners in chunks of chunkSize seconds.
 *
 */
public class RotatingSoundBuffer implements AudioListener {
    private double chunkSize;
    Sound lastChunk;
    List<float[]> newData = new ArrayList<float[]>();
    int newDataSize=0;
    float sampleRate;
    private List<SoundListener> listeners = new ArrayList<SoundListener>();

    public RotatingSoundBuffer(double chunkSize) {
        this.chunkSize = chunkSize;
    }

    public double getChunkSize() {
        return chunkSize;
    }

    /**
     * A chunk is cut only when a block arrives, so a chunk's data can be older than chunkSize
     * seconds.
     */
    public synchronized void audioReceived(FloatSampleBuffer buffer) {
        // once enough data for a chunk has been collected, make a new chunk and pass it on.
        sampleRate = buffer.getSampleRate();
        // Assumes at least two channels; getChannel(1) on mono input is left to the library.
        newData.add(addChannels(buffer.getChannel(0) , buffer.getChannel(1)));
        newDataSize += buffer.getSampleCount();
        // Example: 5 seconds at 8000 Hz needs 40000 samples before a chunk is cut.
        if (newDataSize >= chunkSize * sampleRate) {
            lastChunk = makeChunk();
            for (SoundListener listener : listeners) listener.soundReceived(lastChunk);
        }
    }

    /**
     * Takes exactly chunkSize * sampleRate samples from the front of newData; any remainder stays
     * for the next chunk.
     */
    private Sound makeChunk() {
        float[] samples = new float[(int) (chunkSize * sampleRate)];
        int idx = 0;
        // Iterates over a copy because the loop removes or replaces the head of newData.
        for (float[] s : new ArrayList<float[]>(newData)) {
            int count = Math.min(s.length, samples.length-idx);
            System.arraycopy(s, 0, samples, idx, count);
            if (count == s.length) {
                // we used up the whole array
                newData.remove(0);
            } else {
                // we used up only the first part of the array            
                float[] s2 = new float[s.length - count];
                System.arraycopy(s, count, s2, 0, s2.length);
                // Index 0 is always the block being read, since every fully used block has been
                // removed.
                newData.set(0, s2);
            }
            newDataSize -= count;
            idx += count;
            if (idx >= samples.length) break;
        }
        return new Sound(sampleRate, samples);
    }
    
    /**
     * Sums rather than averages, so the mixed signal can reach twice the range of one channel.
     */
    private float[] addChannels(float[] l, float[] r) {
        float[] result = new float[l.length];
        for (int i=0; i<l.length; i++) {
            result[i] = l[i]+r[i];
        }
        return result;
    }
    
    public synchronized Sound getLastChunk() {return lastChunk;}
    public synchronized void addListener(SoundListener listener) {listeners.add(listener);}
    public float getSampleRate() {return sampleRate;}
    
}
