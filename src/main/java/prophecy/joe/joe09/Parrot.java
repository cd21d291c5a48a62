/*
 * Makes Aibo echo what it hears. A WordRecorder fed by the SoundIn and a WordCollector in a dated
 * memory directory reports recorded words. For each word, Aibo pans its head toward the word's
 * stereo balance and, one second later, plays a random mix of that word and stored ones. Every
 * playback is resampled by pitch and normalized, and the recorder's ignore-next-word countdown is
 * first set to 4.0 with the label "Aibo talking". start() must be called before words are handled;
 * saySomething() plays one random stored word.
 */
package prophecy.joe.joe09;

import cytaren.util.RandomUtil;
import cytaren.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Timer;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.common.Prophecy;
import prophecy.common.Trigger;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;
import prophecy.joe.joe02.SoundIn;
import prophecy.joe.joe06.Aibo06;

public class Parrot {
    private WordCollector wordCollector;
    private WordRecorder wordRecorder;
    /**
     * Resample factor applied to every sound before it is normalized and played.
     */
    private static final double pitch = 1.15;
    private Aibo06 aibo;
    private SoundIn soundIn;
    private StereoBalance stereoBalance = new StereoBalance();
    /**
     * Probability that the word just recorded opens the reply.
     */
    private double immediateEchoChance = 0.5;
    /**
     * Probability, tested before each addition, of appending one more random stored word; with 0.5
     * the expected number of added words is about one.
     */
    private double echoChance = 0.5;

    public Parrot(Aibo06 aibo, SoundIn soundIn) {
        this.aibo = aibo;
        this.soundIn = soundIn;
        this.wordCollector = new WordCollector(Prophecy.memoryDir() + "joe09/words" + StringUtil.ymd());
        wordRecorder = new WordRecorder(soundIn, wordCollector);
    }

    public void saySomething() {
        say(wordCollector.randomWord());
    }

    /**
     * A null file is ignored, so nothing is played.
     */
    private void say(File file) {
        if (file != null) {
            Sound sound = SoundUtil.load(file);
            say(sound);
        }
    }

    private void say(Sound sound) {
        wordRecorder.setIgnoreNextWordCountdown(4.0, "Aibo talking");
        sound = specialEffects(sound);
        aibo.playSoundAndMoveMouth(sound);
    }

    private Sound specialEffects(Sound sound) {
        return AudioAnalysis.normalize(AudioAnalysis.resample(sound, pitch));
    }

    public Trigger getBufferProcessedTrigger() {
        return wordRecorder.getBufferProcessedTrigger();
    }

    public void start() {
        stereoBalance.listenTo(soundIn);
        wordRecorder.addListener(new WordRecorderListener() {
            public void wordRecorded(final Sound sound) {
                // x is the word's balance minus the running stereo average; for example, a word
                // balance of 0.3 against an average of 0.1 pans by 0.2, while any |x| below 0.01
                // leaves the head still.
                double x = wordRecorder.getWordBalance() - stereoBalance.getAverage();
                if (Math.abs(x) >= 0.01) {
                    aibo.getHead().panRelN(x, 1);
                }
                Sound soundToPlay = null;
                if (RandomUtil.chance(immediateEchoChance)) {
                    soundToPlay = append(soundToPlay, sound);
                }
                int count = 0;
                // The chance is tested first, so count grows only when a word is chosen; count++ <
                // 10 passes for counts 0 to 9, allowing at most 10 random words.
                while (RandomUtil.chance(echoChance) && count++ < 10) {
                    soundToPlay = append(soundToPlay, SoundUtil.load(wordCollector.randomWord()));
                    System.out.println("append => " + soundToPlay.getSeconds() + "s");
                }
                // Copied into a final local so the timer's listener can capture it.
                final Sound soundToPlay1 = soundToPlay;
                if (soundToPlay != null) {
                    // The reply plays one second later on the Swing event thread, where the Timer
                    // fires; if no word was chosen, nothing is scheduled.
                    doIn(1.0, new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            say(soundToPlay1);
                        }
                    });
                }
            }
        });
    }

    /**
     * A null a returns b unchanged, so the first append starts the reply; after that, 0.5 s of
     * silence at b's sample rate goes between the two sounds, so 1.2 s plus 0.8 s gives 2.5 s.
     */
    private Sound append(Sound a, Sound b) {
        if (a == null) {
            return b;
        }
        return SoundUtil.append(SoundUtil.append(a, SoundUtil.silence(b.getSampleRate(), 0.5)), b);
    }

    private void doIn(double seconds, ActionListener actionListener) {
        // Seconds are converted to milliseconds and truncated, so 1.0 gives 1000 ms;
        // setRepeats(false) makes the timer fire only once.
        Timer t = new Timer((int) (seconds * 1000), actionListener);
        t.setRepeats(false);
        t.start();
    }

    public WordCollector getWordCollector() {
        return wordCollector;
    }

    public WordRecorder getWordRecorder() {
        return wordRecorder;
    }

    public StereoBalance getStereoBalance() {
        return stereoBalance;
    }
}
