/*
 * Runs the audio experiments end to end on the recordings under data/audio. Contestants are scored
 * through ContestUtil.getScore or a contest's evaluate, and the scores are checked against fixed
 * values or bounds. Most tests build a LocalMaximum peak finder over loudness with a chosen noise
 * threshold. Others synthesise signals whose frequency or tempo is known in advance. Contests and
 * finders also go through TreeUtil and must score the same afterwards. Two tests run programs in
 * their own Java process or edit a WAV copy in a temporary folder, then check what was saved.
 */
package prophecy.audio;

import static org.junit.Assert.*;

import cytaren.util.TreeUtil;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.JTable;

import org.junit.Test;

import prophecy.audio.a01.AutoScaleFeature;
import prophecy.audio.a01.DetectSpeechFragments;
import prophecy.audio.a01.Feature;
import prophecy.audio.a01.FeatureVerbalizer;
import prophecy.audio.a01.Loudness;
import prophecy.audio.a02.A2;
import prophecy.audio.a02.SoundDiscriminationContest;
import prophecy.audio.a03.A3;
import prophecy.audio.a03.EmptySet;
import prophecy.audio.a03.FreqFeature;
import prophecy.audio.a03.MultiFeatureVerbalizer;
import prophecy.audio.a06.A06;
import prophecy.audio.a06.AudioEventFinder;
import prophecy.audio.a06.DeafContestant;
import prophecy.audio.a06.FindEventsContest;
import prophecy.audio.a07.LocalMaximum;
import prophecy.audio.a07.Parameter;
import prophecy.audio.a07.Tunable;
import prophecy.audio.a07.Tuner;
import prophecy.audio.a08.MarkersTableModel;
import prophecy.audio.a08.SampleOnDisk;
import prophecy.audio.a08.SamplePanel;
import prophecy.audio.a09.A09;
import prophecy.audio.a09.BPMContest;
import prophecy.audio.a09.BeatGrid;
import prophecy.audio.a10.BPMContest_vol;
import prophecy.audio.a10.GridFinder2;
import prophecy.audio.a10.NormalizedAudioEventFinder;
import prophecy.common.BayesSubsetContestant;
import prophecy.common.Contest;
import prophecy.common.ContestUtil;
import prophecy.common.Marker;
import prophecy.common.IgnoreUntrainables;
import prophecy.common.Subset;
import prophecy.common.SubsetAutoTrainer;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;
import prophecy.JavaRun;

/** The audio experiments through their own classes, on the sounds in data/audio */
public class AudioJobsTest {
    /**
     * A peak finder over Loudness. The noise threshold is the setting the tests vary: -1.6 and -3
     * are used for passing finders, and -10 lets noise count as events.
     */
    private static LocalMaximum localMaximum(double threshold) {
        LocalMaximum finder = new LocalMaximum(new Loudness());
        finder.setNoiseThreshold(threshold);
        return finder;
    }

    @Test
    public void a1TellsSpeechFromNoise() {
        Sound sound = SoundUtil.load("data/audio/aibo.wav");
        DetectSpeechFragments contest = new DetectSpeechFragments(sound, new Marker(1.59), new Marker(2.21));
        contest.setTrainer(new IgnoreUntrainables(new SubsetAutoTrainer(contest)));
        // A Bayes contestant over the auto-scaled loudness feature, verbalized with 5, must score
        // above 0.9.
        Subset<Sound> loudness = new BayesSubsetContestant<Sound>(new FeatureVerbalizer<Sound>(
                new AutoScaleFeature<Sound>(new Loudness()), 5));
        assertTrue(ContestUtil.getScore(contest, loudness) > 0.9);
        // clips are kept in time order: the first speech clip follows 159 clips of noise
        assertTrue(contest.getContestData().get(160).inSet);
        assertFalse(contest.getContestData().get(150).inSet);
    }

    @Test
    public void a2a3TellBeatFromBackground() {
        SoundDiscriminationContest contest = A2.makeContest();
        Feature<Sound> loudness = new AutoScaleFeature<Sound>(new Loudness());
        List<Feature<Sound>> freqs = A3.makeFreqFeatures(200, 400, 800, 1600); // as A3 has them
        Subset<Sound> byLoudness = new BayesSubsetContestant<Sound>(new FeatureVerbalizer<Sound>(loudness, 10));
        Subset<Sound> byFreqs = new BayesSubsetContestant<Sound>(new MultiFeatureVerbalizer<Sound>("f", freqs));
        assertTrue(ContestUtil.getScore(contest, byLoudness) > 0.8);
        assertTrue(ContestUtil.getScore(contest, byFreqs) > 0.7);
        // An empty set scores exactly 0.5, the baseline that both feature contestants above clear.
        assertEquals(0.5, ContestUtil.getScore(contest, new EmptySet<Sound>()), 1e-9);

        // a 440 Hz tone is measured at 440 Hz, and not at 880 Hz
        float[] tone = new float[48000];
        for (int i = 0; i < tone.length; i++)
            tone[i] = (float) Math.sin(2 * Math.PI * 440 * i / 48000);
        // The 440 Hz feature must read 0.5 and the 880 Hz one 0, each within 0.01, so the octave
        // above is not reported.
        assertEquals(0.5, new FreqFeature(440).extract(new Sound(48000, tone)), 0.01);
        assertEquals(0, new FreqFeature(880).extract(new Sound(48000, tone)), 0.01);
    }

    @Test
    public void a06ScoresEventFindersAgainstTheHandMarks() {
        FindEventsContest contest = new A06().makeContest();
        // Finding nothing scores -20, and a threshold of -1.6 scores 0.
        assertEquals(-20, ContestUtil.getScore(contest, new DeafContestant()), 0);
        assertEquals(0, ContestUtil.getScore(contest, localMaximum(-1.6)), 0);
        // a threshold below the noise takes noise for events
        double noisy = ContestUtil.getScore(contest, localMaximum(-10));
        assertTrue(noisy < 0);

        // as saved to contests/ and loaded again (A07)
        Contest<AudioEventFinder> loaded = (Contest<AudioEventFinder>) TreeUtil.treeToObject(TreeUtil.objectToTree(contest));
        assertEquals(noisy, ContestUtil.getScore(loaded, localMaximum(-10)), 0);
        // A finder converted the same way must keep its threshold and score 0 again.
        AudioEventFinder finder = (AudioEventFinder) TreeUtil.treeToObject(TreeUtil.objectToTree(localMaximum(-1.6)));
        assertEquals(0, ContestUtil.getScore(loaded, finder), 0);
    }

    @Test
    public void a07TunerRaisesTheThresholdAboveTheNoise() {
        final FindEventsContest contest = new A06().makeContest();
        // Exposes one parameter, minValue, as a tenth of the noise threshold, and getTunedClone
        // divides by 0.1 to turn it back. The -10 start appears as -1, and a tuned -0.16 would
        // give -1.6.
        Tuner<LocalMaximum> tuner = new Tuner<LocalMaximum>(new Tunable<LocalMaximum>() {
            public double getScore(LocalMaximum finder) {
                return ContestUtil.getScore(contest, finder);
            }

            public List<Parameter> getParameters(LocalMaximum finder) {
                return Arrays.asList(new Parameter("minValue", finder.getNoiseThreshold() * 0.1));
            }

            public LocalMaximum getTunedClone(LocalMaximum finder, Parameter parameter, double newValue) {
                return localMaximum(newValue / 0.1);
            }
        }, localMaximum(-10));
        double best = -1000;
        // Thirty tuning steps from the noisy start must produce a finder scoring 0 at least once.
        for (int i = 0; i < 30; i++)
            best = Math.max(best, ContestUtil.getScore(contest, tuner.next()));
        assertEquals(0, best, 0);
    }

    @Test
    public void beatGridFindsTheTempoOfASynthesisedBeat() {
        // 100 bpm: a decaying click every 0.6 s over quiet noise
        Random random = new Random(1);
        // Eight seconds at 4000 samples per second.
        float[] samples = new float[4000 * 8];
        for (int i = 0; i < samples.length; i++) {
            // 2400 samples at 4000 per second is 0.6 s, one beat at 100 bpm, so sinceBeat restarts
            // at 0 every 2400 samples.
            double sinceBeat = (i % 2400) / 4000.0;
            // Random values scaled by 0.02 + 1.6 * exp(-t / 0.04), where t is the time since the
            // beat: a burst that falls by a factor of e every 0.04 s over a low floor.
            samples[i] = (float) ((random.nextDouble() - 0.5) * (0.02 + 1.6 * Math.exp(-sinceBeat / 0.04)));
        }
        Sound beat = new Sound(4000, samples);
        // The tempo must be 100 within 1 bpm, and with DeafContestant, which finds no events, it
        // must read 0.
        assertEquals(100, new BeatGrid(localMaximum(-3)).detectBPM(beat), 1);
        assertEquals(0, new BeatGrid(new DeafContestant()).detectBPM(beat), 0);
    }

    @Test
    public void a10DetectsTheChorusTempoAtEveryVolume() {
        // The chorus recording and its known tempo, both taken from A09.
        BPMContest_vol contest = new BPMContest_vol(SoundUtil.loadSound(A09.SINGHALLELUJA), A09.SINGHALLELUJA_BPM);
        // Wrapped in NormalizedAudioEventFinder, the -3 finder scores 0, while finding nothing
        // must score below -500.
        assertEquals(0, contest.evaluate(new BeatGrid(new NormalizedAudioEventFinder(localMaximum(-3)))), 0);
        assertTrue(contest.evaluate(new BeatGrid(new DeafContestant())) < -500);
        // Idealistic: gaps to the next but one beat too
        BPMContest idealistic = new BPMContest(SoundUtil.loadSound("data/audio/idealistic.wav"), 130);
        // With GridFinder2(2) in the grid, the 130 bpm recording must score 0.
        assertEquals(0, idealistic.evaluate(new BeatGrid(localMaximum(-3), new GridFinder2(2))), 0);
    }

    @Test
    public void a2AndSingHallelujaWriteTheirFiles() throws Exception {
        // A temporary folder holds copies of the three recordings and an empty halloffame folder,
        // so the programs run in isolation.
        File dir = Files.createTempDirectory("audio").toFile();
        new File(dir, "data/audio").mkdirs();
        new File(dir, "halloffame").mkdirs();
        for (String name : new String[] { "beat.wav", "background.wav", "singhalleluja_chorus.wav" })
            Files.copy(new File("data/audio/" + name).toPath(), new File(dir, "data/audio/" + name).toPath());
        // A2 runs in its own Java process in that folder and must leave a2_winner.tree in
        // halloffame.
        JavaRun.run(dir, "-cp", JavaRun.classPath(), "prophecy.audio.a02.A2");
        assertTrue(new File(dir, "halloffame/a2_winner.tree").exists());
        // SingHalleluja's output must include bpm=124.5. Afterwards the chorus file must hold two
        // markers.
        assertTrue(JavaRun.run(dir, "-cp", JavaRun.classPath(), "prophecy.audio.a09.SingHalleluja").contains("bpm=124.5"));
        assertEquals(2, new SampleOnDisk(new File(dir, "data/audio/singhalleluja_chorus.wav")).getInfo().getMarkers().size());
    }

    @Test
    public void a08MarkerEditsAreSaved() throws Exception {
        File dir = Files.createTempDirectory("a08").toFile();
        File wav = new File(dir, "clip.wav");
        Files.copy(new File("data/audio/flawless2.wav").toPath(), wav.toPath());
        // The panel's first JTable in depth-first order shows the marker model.
        JTable table = find(new SamplePanel(new SampleOnDisk(wav)), JTable.class);
        MarkersTableModel model = (MarkersTableModel) table.getModel();
        // Column 1 takes the time as text and column 0 the name, and each edit must reach the
        // file, as the freshly loaded SampleOnDisk shows.
        model.addItem(new Marker(0.0));
        model.setValueAt("1.250s", 0, 1);
        model.setValueAt("beat1", 0, 0);

        SampleOnDisk again = new SampleOnDisk(wav);
        assertEquals(Arrays.asList("beat1@1.25s"), Arrays.asList(again.getInfo().getMarkers().get(0).toString()));
        // Removing the row must save as well, leaving the file with no markers.
        model.removeItem(0);
        assertTrue(new SampleOnDisk(wav).getInfo().getMarkers().isEmpty());
        // Only files directly in the folder are deleted, then the folder itself.
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
    }

    /**
     * Returns the first component of the type in depth-first order, starting with c itself, or
     * null when there is none.
     */
    private static <A> A find(Component c, Class<A> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                A a = find(child, type);
                if (a != null) return a;
            }
        return null;
    }
}
