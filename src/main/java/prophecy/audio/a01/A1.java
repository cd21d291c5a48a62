/*
 * Runs a loudness-based speech detector on one recording. It cuts the recording into short
 * labelled clips, pits fourteen Bayes contestants against each other, saves the results and draws
 * the winner's per-clip answers under the waveform. The contestants differ only in how many
 * sections they split scaled loudness into. The contest is built, given its trainer and filled
 * with contestants before run, because the winner handed to the surface comes from that run.
 */
package prophecy.audio.a01;

import java.io.File;
import java.io.IOException;

import prophecy.common.BayesSubsetContestant;
import prophecy.common.ContestUtil;
import prophecy.common.IgnoreUntrainables;
import prophecy.common.Marker;
import prophecy.common.Prophecy;
import prophecy.common.Subset;
import prophecy.common.SubsetAutoTrainer;
import prophecy.common.SurfaceUtil;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;
import prophecy.common.sound.SoundUtil;

/** discrimination of sound fragments */
public class A1 {
    public static void main(String[] args) throws IOException {
        File file = new File(Prophecy.dataDir() + "audio/aibo.wav");

        Sound sound = SoundUtil.load(file);
        System.out.println("Seconds: " + sound.getSeconds());

        Marker speechStart = new Marker(1.59);
        Marker speechEnd = new Marker(2.21);
        DetectSpeechFragments contest = new DetectSpeechFragments(sound, speechStart,
                speechEnd);
        contest.setTrainer(new IgnoreUntrainables(new SubsetAutoTrainer(contest)));
        makeContestants(contest);
        contest.run();
        ContestUtil.saveResults(contest, "a1");

        // The surface asks the winner, a Subset<Sound>, whether it contains each clip.
        SoundSurface surface = new SoundDiscriminationSurface(sound, contest, contest
                .getClipSize(), contest.getWinner());
        surface.addMarker(speechStart);
        surface.addMarker(speechEnd);
        SurfaceUtil.show("A1", surface);
    }

    private static void makeContestants(DetectSpeechFragments contest) {
        // Section counts 2 through 15 give fourteen contestants, and each gets its own scaling
        // feature, so trained ranges are not shared between them.
        for (int sections = 2; sections <= 15; sections++)
            contest.addContestant(new BayesSubsetContestant(new FeatureVerbalizer(
                    new AutoScaleFeature(new Loudness()), sections)));
    }
}
