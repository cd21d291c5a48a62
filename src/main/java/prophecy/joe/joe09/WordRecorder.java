package prophecy.joe.joe09;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.tritonus.share.sampled.FloatSampleBuffer;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.common.Trigger;
import prophecy.common.sound.Sound;
import prophecy.joe.joe02.AudioListener;
import prophecy.joe.joe02.SoundIn;

/**
 * Cuts words out of what the microphones hear: a word is a snippet of loud buffers (louder than
 * the background by far) with pauses no longer than maxPause inside, between minWord and maxWord
 * seconds long. Each word is kept in the collector and told to the listeners. The buffers are
 * worked on in a thread of the recorder's own; the trigger fires after each.
 */
public class WordRecorder implements AudioListener {
    /**
     * All three are in seconds.
     */
    private double minWord = 0.15, maxWord = 4, maxPause = 0.3;
    /** a buffer is loud if it is loudFactor times the background, and at least minLevel */
    private double loudFactor = 4, minLevel = 0.02;

    private WordCollector collector;
    /**
     * Unbounded, so audioReceived never blocks the sound input's thread. The worker takes buffers
     * in arrival order.
     */
    private BlockingQueue<FloatSampleBuffer> queue = new LinkedBlockingQueue<FloatSampleBuffer>();
    private List<WordRecorderListener> listeners = new CopyOnWriteArrayList<WordRecorderListener>();
    private Trigger bufferProcessedTrigger = new Trigger();

    /**
     * Below zero means no buffer has been heard yet. The first buffer's level becomes the
     * background.
     */
    private double background = -1;
    private List<float[]> snippet = new ArrayList<float[]>();
    private int snippetSamples, pauseSamples, chunksInSnippet;
    private double sampleRate;
    /** the loud buffers' levels of each ear, summed over the snippet; the balance of the last word */
    private double left, right, wordBalance;
    /**
     * Set by callers on other threads and read by the worker.
     */
    private volatile long ignoreUntil;
    private volatile String ignoreReason;
    private volatile String lastAction = "none yet";

    public WordRecorder(SoundIn soundIn, WordCollector collector) {
        this.collector = collector;
        soundIn.addListener(this);
        Thread worker = new Thread("WordRecorder") {
            public void run() {
                try {
                    while (true) {
                        process(queue.take());
                        // Fires after every buffer, whether or not a word was finished.
                        bufferProcessedTrigger.trigger();
                    }
                } catch (InterruptedException e) {
                    // ends
                }
            }
        };
        // A daemon thread, so the endless loop does not keep the VM alive.
        worker.setDaemon(true);
        worker.start();
    }

    public void audioReceived(FloatSampleBuffer buffer) {
        queue.add(buffer);
    }

    /** Words that end in the next seconds are not kept (the Aibo itself talking, say). */
    public void setIgnoreNextWordCountdown(double seconds, String reason) {
        ignoreReason = reason;
        ignoreUntil = System.currentTimeMillis() + (long) (seconds * 1000);
    }

    private void process(FloatSampleBuffer buffer) {
        sampleRate = buffer.getSampleRate();
        float[] samples = mix(buffer);
        double level = AudioAnalysis.absAverage(new Sound(sampleRate, samples));
        if (background < 0) background = level;
        // For example, background 0.01 gives a threshold of max(0.02, 0.04) = 0.04. In a silent
        // room the floor of 0.02 still holds.
        boolean loud = level > Math.max(minLevel, background * loudFactor);
        // Only quiet buffers move the background, by 5% each, so a word never raises its own
        // threshold.
        if (!loud) background = 0.95 * background + 0.05 * level;
        if (loud) {
            left += AudioAnalysis.absAverage(new Sound(sampleRate, buffer.getChannel(0)));
            // The last channel is the right ear. With one channel, both ears read channel 0.
            right += AudioAnalysis.absAverage(new Sound(sampleRate, buffer.getChannel(buffer.getChannelCount() - 1)));
            snippet.add(samples);
            snippetSamples += samples.length;
            pauseSamples = 0;
            chunksInSnippet++;
            // Pauses inside the snippet count toward its length. At 16000 Hz, a snippet past 64000
            // samples is dropped whole.
            if (snippetSamples > maxWord * sampleRate) {
                lastAction = "dropped a snippet longer than " + maxWord + "s";
                clearSnippet();
            }
        } else if (!snippet.isEmpty()) {
            snippet.add(samples);
            snippetSamples += samples.length;
            pauseSamples += samples.length;
            chunksInSnippet++;
            // At 16000 Hz, more than 4800 quiet samples in a row end the word.
            if (pauseSamples > maxPause * sampleRate) finishSnippet();
        }
    }

    /** The snippet without the pause at its end is a word, if it is long enough. */
    private void finishSnippet() {
        // pauseSamples counts only the quiet after the last loud buffer, so the copy stops at that
        // buffer's end.
        int length = snippetSamples - pauseSamples;
        float[] word = new float[length];
        int idx = 0;
        for (float[] s : snippet) {
            int count = Math.min(s.length, length - idx);
            System.arraycopy(s, 0, word, idx, count);
            idx += count;
        }
        // Worked out before clearSnippet zeroes left and right. For example, left 1 and right 3
        // give 0.5. It is set for dropped words too.
        wordBalance = (right - left) / (right + left);
        clearSnippet();
        double seconds = length / sampleRate;
        String s = format(seconds);
        if (seconds < minWord) {
            lastAction = "dropped a snippet of " + s + " (too short)";
        } else if (System.currentTimeMillis() < ignoreUntil) {
            lastAction = "ignored a word of " + s + " (" + ignoreReason + ")";
        } else {
            Sound sound = new Sound(sampleRate, word);
            collector.add(sound);
            lastAction = "recorded a word of " + s;
            // Listeners run on this thread. A slow listener delays the buffers queued behind it.
            for (WordRecorderListener listener : listeners) listener.wordRecorded(sound);
        }
    }

    private void clearSnippet() {
        snippet.clear();
        snippetSamples = pauseSamples = chunksInSnippet = 0;
        left = right = 0;
    }

    /** Both ears together. */
    private static float[] mix(FloatSampleBuffer buffer) {
        float[] l = buffer.getChannel(0), r = buffer.getChannel(buffer.getChannelCount() - 1);
        float[] result = new float[buffer.getSampleCount()];
        // With a single channel, l and r are the same array, and the mix equals it.
        for (int i = 0; i < result.length; i++) result[i] = (l[i] + r[i]) / 2;
        return result;
    }

    private static String format(double seconds) {
        // Locale.US keeps the decimal mark a dot whatever the default locale.
        return String.format(java.util.Locale.US, "%.2fs", seconds);
    }

    public Trigger getBufferProcessedTrigger() {
        return bufferProcessedTrigger;
    }

    public void addListener(WordRecorderListener listener) {
        listeners.add(listener);
    }

    /** How long the word being heard is so far. */
    public String getWordInFlightStats() {
        // Called from other threads without locking, so the figure may lag a buffer. The local
        // copy makes the test and the division use one value.
        int samples = snippetSamples;
        return samples == 0 || sampleRate == 0 ? "-" : format(samples / sampleRate);
    }

    public int getChunksInSnippet() {
        return chunksInSnippet;
    }

    /**
     * How much louder the last word was on the right than on the left, as StereoBalance reckons a
     * buffer's (-1 to 1); read it when the word is told.
     */
    public double getWordBalance() {
        // Set on the worker thread just before listeners are told, so a listener reading it gets
        // the balance of the word it was told about.
        return wordBalance;
    }

    public String getLastAction() {
        return lastAction;
    }
}
