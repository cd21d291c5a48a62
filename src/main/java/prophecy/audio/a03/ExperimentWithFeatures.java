/*
 * Builds and runs a contest in which each random contestant is a BayesSubsetContestant over the
 * shared feature list, split into random groups. The EmptySet and FullSet baselines are added
 * before the random contestants. Each contestant gets its own grouping, drawn from one
 * RealRandomizer held by the instance.
 */
package prophecy.audio.a03;

import cytaren.util.Randomizer;
import cytaren.util.RealRandomizer;

import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a01.Feature;
import prophecy.audio.a01.FeatureVerbalizer;
import prophecy.common.BayesSubsetContestant;
import prophecy.common.Contest;
import prophecy.common.ContestRun;
import prophecy.common.Subset;
import prophecy.common.Verbalizer;

public class ExperimentWithFeatures<A> {

  private Contest<Subset<A>> contest;
  private List<Feature<A>> features;

  private Randomizer randomizer = new RealRandomizer();

  public ExperimentWithFeatures(Contest<Subset<A>> contest, List<Feature<A>> features) {
    this.contest = contest;
    this.features = features;
  }

  public ContestRun<Subset<A>> run(int contestants) {
    ContestRun<Subset<A>> run = new ContestRun<Subset<A>>(contest);
    run.addContestant(new EmptySet<A>());
    run.addContestant(new FullSet<A>());
    for (int i = 0; i < contestants; i++) {
      run.addContestant(makeRandomContestant());
    }
    run.run();
    return run;
  }

  private Subset<A> makeRandomContestant() {
    return new BayesSubsetContestant<A>(makeRandomVerbalizers2());
  }

  private List<Verbalizer<A>> makeRandomVerbalizers1() {
    // Working on a copy keeps the removals below from altering the shared features list used by
    // later contestants.
    List<Feature<A>> remainingFeatures = new ArrayList(features);
    List<Verbalizer<A>> result = new ArrayList<Verbalizer<A>>();
    while (!remainingFeatures.isEmpty()) {
      // Each feature gets its own single-feature verbalizer when oneIn(2) comes up true, and the
      // original order is kept.
      if (randomizer.oneIn(2)) {
        Feature<A> feature = remainingFeatures.get(0);
        result.add(new FeatureVerbalizer(feature));
      }
      remainingFeatures.remove(0);
    }
    return result;
  }

  private List<Verbalizer<A>> makeRandomVerbalizers2() {
    // A copy is used here for the same reason, since features are removed as they are grouped.
    List<Feature<A>> remainingFeatures = new ArrayList(features);
    List<Verbalizer<A>> result = new ArrayList<Verbalizer<A>>();
    int mfCount = 0;
    while (!remainingFeatures.isEmpty()) {
      // Each pass draws a group size n, then moves n randomly chosen features out of
      // remainingFeatures into one group. Example: with five features and n = 2, group mf1 takes
      // two of them and the next pass chooses from the remaining three. Removal means no feature
      // lands in two groups.
      int n = randomizer.random(remainingFeatures.size()) + 1;
      List<Feature<A>> subfeatures = new ArrayList<>();
      for (int i = 0; i < n; i++) {
        int index = randomizer.random(remainingFeatures.size());
        subfeatures.add(remainingFeatures.get(index));
        remainingFeatures.remove(index);
      }
      // mfCount is local, so group names restart at mf1 for every contestant.
      result.add(new MultiFeatureVerbalizer<A>("mf" + (++mfCount), subfeatures));
    }
    return result;
  }

}
