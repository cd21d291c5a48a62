/*
 * Runs an open contest of audio event finders, loaded under the name "a06_stage0", with console
 * output sent to a SilentOutputStream. Two generators feed the run: a fixed list holding a
 * DeafContestant and a LocalMaximum over Loudness, and a Tuner that starts from that same
 * LocalMaximum and keeps trying nudged noise thresholds. The tuner scores each candidate against
 * the run's own contest, so the run must exist before the generators are built.
 */
package prophecy.audio.a07;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prophecy.audio.a01.Loudness;
import prophecy.audio.a06.AudioEventFinder;
import prophecy.audio.a06.DeafContestant;
import prophecy.common.ContestUtil;
import prophecy.common.Generator;
import prophecy.common.GeneratorFromIterator;
import prophecy.common.OpenContestRetroUI;
import prophecy.common.OpenContestRun;
import prophecy.common.SilentOutputStream;

/**
 * Main class for Audio 07
 */
public class A07 {
  public static void main(String[] args) {
    System.setOut(new PrintStream(new SilentOutputStream()));
    OpenContestRun<AudioEventFinder> run = ContestUtil.getOpenContestRun("a06_stage0");
    run.setUI(new OpenContestRetroUI<AudioEventFinder>("Prophecy A07"));
    for (Generator<? extends AudioEventFinder> generator : makeA06Generators(run)) {
      run.addGenerator(generator);
    }
    run.run();
  }

  /**
   * Makes some generators for A06
   */
  private static List<Generator<? extends AudioEventFinder>> makeA06Generators(final OpenContestRun<AudioEventFinder> run) {
    List<Generator<? extends AudioEventFinder>> generators = new ArrayList<Generator<? extends AudioEventFinder>>();
    LocalMaximum localMaximum = new LocalMaximum(new Loudness());
    // Seed threshold; the tuner sees it as parameter minValue = -10.0 * 0.1 = -1.0.
    localMaximum.setNoiseThreshold(-10.0);
    generators.add(new GeneratorFromIterator<AudioEventFinder>(new AudioEventFinder[] {
            new DeafContestant(),
            localMaximum
    }));
    generators.add(new Tuner<LocalMaximum>(new Tunable<LocalMaximum>() {
      // Maps threshold to parameter space, so a parameter step of d changes the threshold by d /
      // 0.1 = 10 * d.
      double scale = 0.1;

      @Override
      public double getScore(LocalMaximum localMaximum) {
        return ContestUtil.getScore(run.getContest(), localMaximum);
      }

      @Override
      public List<Parameter> getParameters(LocalMaximum localMaximum) {
        return Arrays.asList(new Parameter("minValue", localMaximum.getNoiseThreshold() * scale));
      }

      @Override
      public LocalMaximum getTunedClone(LocalMaximum localMaximum, Parameter parameter, double newValue) {
        LocalMaximum clone = new LocalMaximum(localMaximum.getFeature());
        // Undoes the scaling: parameter -0.5 becomes threshold -5.0. The clone gets the same
        // feature reference as the original.
        clone.setNoiseThreshold(newValue / scale);
        return clone;
      }
    }, localMaximum));
    return generators;
  }

}
