/*
 * Runs two contests on the same clip data, with clips of a beat recording as positives and clips
 * of a background recording as negatives. The first contest picks the best of fourteen loudness
 * verbalizers. That winner is then serialized to a tree, printed and rebuilt six times, each copy
 * wrapped to train zero to five times over the same data. A second run compares those copies and
 * saves the results.
 */
package prophecy.audio.a02;

import cytaren.util.StdOutDisplay;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a01.AutoScaleFeature;
import prophecy.audio.a01.FeatureVerbalizer;
import prophecy.audio.a01.Loudness;
import prophecy.common.BayesSubsetContestant;
import prophecy.common.ContestRun;
import prophecy.common.ContestUtil;
import prophecy.common.IgnoreUntrainables;
import prophecy.common.Prophecy;
import prophecy.common.Subset;
import prophecy.common.SubsetAutoTrainer;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

/** discrimination of sound fragments */
public class A2 {
    public static void main(String[] args) throws IOException {
        SoundDiscriminationContest contest = makeContest();
        Subset<Sound> subWinner = (Subset) ContestUtil.runAndGetWinner(contest,
                makeContestants());

        ContestRun<Subset<Sound>> contestRun = new ContestRun<Subset<Sound>>(contest);
        contestRun.addContestants(experimentWithRepeatedTraining(subWinner));
        contestRun.run();
        ContestUtil.saveResults(contestRun, "a2");
    }

    public static SoundDiscriminationContest makeContest() {
        File file1 = new File(Prophecy.dataDir() + "audio/beat.wav");
        File file2 = new File(Prophecy.dataDir() + "audio/background.wav");

        SoundDiscriminationContest contest = new SoundDiscriminationContest();
        contest.addExample(SoundUtil.load(file1), true);
        contest.addExample(SoundUtil.load(file2), false);
        contest.setTrainer(new IgnoreUntrainables(new SubsetAutoTrainer(contest)));

        return contest;
    }

    private static List<Subset<Sound>> experimentWithRepeatedTraining(
            Subset<Sound> baseContestant) {
        Tree tree = TreeUtil.objectToTree(baseContestant);
        new StdOutDisplay().putnl(tree);
        List<Subset<Sound>> result = new ArrayList();
        // Trainings 0 through 5 give six contestants, and the one with 0 trainings is handed an
        // empty training list.
        for (int trainings = 0; trainings <= 5; trainings++) {
            // Each contestant is rebuilt from the same tree, so each one trains its own instance
            // instead of sharing the winner.
            Subset<Sound> clone = (Subset<Sound>) TreeUtil.treeToObject(tree);
            result.add(new RepeatedTrainingContestant<Sound>(clone, trainings));
        }
        return result;
    }

    private static List<Subset<Sound>> makeContestants() {
        List<Subset<Sound>> result = new ArrayList<Subset<Sound>>();
        // These are the same fourteen contestants as in the single-recording experiment, one for
        // each section count from 2 to 15.
        for (int sections = 2; sections <= 15; sections++)
            result.add(new BayesSubsetContestant(new FeatureVerbalizer(new AutoScaleFeature(
                    new Loudness()), sections)));
        return result;
    }
}
