/*
 * Runs an audio-discrimination experiment. It builds frequency-strength features at 200, 400, 800
 * and 1600 Hz plus an auto-scaled loudness feature, and hands them to ExperimentWithFeatures for
 * 25 random contestants. The finished run is passed to ContestUtil.saveResults under the key
 * "a3_ExperimentWithFeatures", and loadEWFWinner reads back by that same key, so the two strings
 * must stay equal. The other helpers build one verbalizer per frequency, section-count contestants
 * for a single feature, or a display of a 440 Hz sine.
 */
package prophecy.audio.a03;

import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a01.AutoScaleFeature;
import prophecy.audio.a01.Feature;
import prophecy.audio.a01.FeatureVerbalizer;
import prophecy.audio.a01.Loudness;
import prophecy.audio.a02.A2;
import prophecy.audio.a02.SoundDiscriminationContest;
import prophecy.common.BayesSubsetContestant;
import prophecy.common.ContestRun;
import prophecy.common.ContestUtil;
import prophecy.common.Subset;
import prophecy.common.SurfaceUtil;
import prophecy.common.Verbalizer;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;

public class A3 {
  public static void main(String[] args) {
    SoundDiscriminationContest contest = A2.makeContest();
    // Each frequency doubles the last, so the four features sit one octave apart.
    double[] freqs = {200, 400, 800, 1600};

    List<Feature<Sound>> features = makeFreqFeatures(freqs);
    // The list returned by makeFreqFeatures is a fresh ArrayList, so appending the loudness
    // feature here works and gives five features.
    features.add(new AutoScaleFeature<Sound>(new Loudness()));
    ExperimentWithFeatures<Sound> ewf = new ExperimentWithFeatures<Sound>(contest, features);
    // The run holds 27 contestants: the EmptySet and FullSet baselines plus the 25 random ones.
    ContestRun<Subset<Sound>> run = ewf.run(25);
    ContestUtil.saveResults(run, "a3_ExperimentWithFeatures");
  }

  private static void test1(SoundDiscriminationContest contest) {
    double[] freqs = {100.0, 200, 400, 800, 1600};
    List<Feature<Sound>> features = makeFreqFeatures(freqs);
    Verbalizer<Sound> verbalizer = new MultiFeatureVerbalizer<>("freqs", features);

    List<Verbalizer<Sound>> verbalizers = makeVerbalizers(freqs);
    // The Bayes contestant ends up with six word sources: one per frequency and one combined word
    // from all five features.
    verbalizers.add(verbalizer);
    ContestRun<Subset<Sound>> run = new ContestRun<Subset<Sound>>(contest);
    run.addContestant(new BayesSubsetContestant<Sound>(verbalizers));
    run.run();
    ContestUtil.saveResults(run, "a3");
  }

  /**
   * Feature order follows the arguments; with no frequencies the result is an empty list.
   */
  public static List<Feature<Sound>> makeFreqFeatures(double ... freqs) {
    List<Feature<Sound>> list = new ArrayList<>();
    for (double freq: freqs)
      list.add(new AutoScaleFeature<>(new FreqFeature(freq)));
    return list;
  }

  private static List<Verbalizer<Sound>> makeVerbalizers(double[] freqs) {
    List<Verbalizer<Sound>> verbalizers = new ArrayList<>();
    for (double freq: freqs)
      verbalizers.add(new FeatureVerbalizer(new AutoScaleFeature(new FreqFeature(freq))));
    return verbalizers;
  }

  private static void showSine() {
    // The sine is one second long at 48000 samples per second and 440 Hz.
    SurfaceUtil.show(new SoundSurface(new Sine(48000, 1, 440)));
  }

  private static List<Subset<Sound>> experimentWithSections(Feature<Sound> feature, int ... sectionsList) {
    List<Subset<Sound>> result = new ArrayList<>();
    for (int sections: sectionsList)
      result.add(new BayesSubsetContestant<>(new FeatureVerbalizer(new AutoScaleFeature(feature), sections)));
    return result;
  }

  public static Subset<Sound> loadEWFWinner() {
    SoundDiscriminationContest contest = A2.makeContest();
    // When loadWinner yields null, the contest is neither given a contestant nor run, and null is
    // returned.
    Subset<Sound> contestant = (Subset) ContestUtil.loadWinner("a3_ExperimentWithFeatures");
    if (contestant != null) {
      contest.addContestant(contestant);
      contest.run();
    }
    return contestant;
  }
}
