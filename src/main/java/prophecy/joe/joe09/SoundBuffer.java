/*
 * Collects incoming stereo audio as a list of mono chunks and joins them into one Sound on demand.
 * Each received buffer is mixed down by adding its left and right samples and is then appended
 * along with its sample rate. dataSize keeps a running sample count, so getSound can allocate the
 * result in one step and copy the chunks in order.
 */
package prophecy.joe.joe09;

import java.util.ArrayList;
import java.util.List;

import org.tritonus.share.sampled.FloatSampleBuffer;

import prophecy.common.sound.Sound;
import prophecy.joe.joe02.AudioListener;

public class SoundBuffer implements AudioListener {
    List<float[]> data = new ArrayList<float[]>();
    int dataSize = 0; // in floats, not bytes
    /**
     * Rate of the most recent chunk; getSound and getSeconds apply it to every chunk.
     */
    double sampleRate;

    public synchronized void audioReceived(FloatSampleBuffer buf) {
        float[] newData = addChannels(buf.getChannel(0), buf.getChannel(1));
        append(buf.getSampleRate(), newData);
    }

    private void append(double sampleRate, float[] newData) {
        this.sampleRate = sampleRate;
        data.add(newData);
        dataSize += newData.length;
    }

    /**
     * Adds an already mono Sound as one more chunk.
     */
    public void append(Sound sound) {
        append(sound.getSampleRate(), sound.getSamples());
    }

    public synchronized Sound getSound() {
        float[] samples = new float[dataSize];
        int idx = 0;
        for (float[] s : data) {
            int count = s.length;
            System.arraycopy(s, 0, samples, idx, count);
            idx += count;
        }
        return new Sound(sampleRate, samples);
    }

    /**
     * Sums rather than averages, so full-scale samples in both channels give 2.0; r must be at
     * least as long as l.
     */
    private float[] addChannels(float[] l, float[] r) {
        float[] result = new float[l.length];
        for (int i = 0; i < l.length; i++) {
            result[i] = l[i] + r[i];
        }
        return result;
    }

    /**
     * For example, 22050 samples at 44100 Hz give 0.5 s; with no data both values are 0, and 0 /
     * 0.0 yields NaN.
     */
    public double getSeconds() {
        return dataSize / sampleRate;
    }
}
