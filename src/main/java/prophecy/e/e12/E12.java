/*
 * Reuses E10's contest but replaces its contestant list. The list holds the champion from
 * makeChampion, five FeatureContestants over growing feature sets, and a BayesContestant fed only
 * the colour-cube word. The contest must run before inspect, which shows its results.
 */
package prophecy.e.e12;

import java.io.IOException;
import java.util.Arrays;

import prophecy.common.BayesParams;
import prophecy.e.e10.BayesContestant;
import prophecy.e.e10.E10;
import prophecy.e.e10.ImageVerbalizer;

/**
 *
 * E12 - feature extraction from images.
 *
 *
 */
public class E12 {

  
    public static void main(String[] args) throws IOException {
        E10 e10;
        // The anonymous subclass overrides makeContestants, which supplies the contestants used by
        // runContest.
        e10 = new E10() {
            @Override
            protected void makeContestants() {
                addContestant(makeChampion());
                // first we see how well we can do with only the most simple features
                addContestant(new FeatureContestant(new ImageFeatureSet(new HDiff())));
                addContestant(new FeatureContestant(new ImageFeatureSet(new HDiff(), new VDiff())));
                addContestant(new FeatureContestant(new ImageFeatureSet(new Red(), new Green(), new Blue())));
                addContestant(new FeatureContestant(new ImageFeatureSet(new Brightness(), new Red(), new Green(), new Blue())));
                addContestant(new FeatureContestant(new ImageFeatureSet(new Brightness(), new Red(), new Green(), new Blue(), new HDiff(), new VDiff())));
                // Competes on a single dominant-colour word from a cube of graininess 3, with the
                // same Bayes parameters FeatureContestant uses.
                addContestant(new BayesContestant(new BayesParams(0.1), 0, Arrays.asList(new ImageVerbalizer[]{new ColorCubeVerbalizer(3)})));
            }
        };
        e10.runContest();
        e10.inspect();
    }
}
