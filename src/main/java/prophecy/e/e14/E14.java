/*
 * Trains a corrector for the base analyzer's false positives and measures it. The base is trained
 * and run on the contest images. A FalsePositives contest over those results then ranks nine Bayes
 * contestants, one per color-cube graininess from 2 to 10. The winner becomes the corrector and
 * the combined analyzer is saved. A final contest scores base and corrected side by side before
 * inspection.
 */
package prophecy.e.e14;

import cytaren.util.FileTreePersistence;

import java.io.IOException;
import java.util.Arrays;

import prophecy.common.BayesParams;
import prophecy.common.IgnoreUntrainables;
import prophecy.common.Subset;
import prophecy.common.SubsetAutoTrainer;
import prophecy.e.e09.BallTrainingImages;
import prophecy.e.e10.BayesContestant;
import prophecy.e.e10.E10;
import prophecy.e.e10.E10Contestant;
import prophecy.e.e10.ImageVerbalizer;
import prophecy.e.e10.SpotBallParts;
import prophecy.e.e12.ColorCubeVerbalizer;
import prophecy.e.e13.SBPWithTraining;

/**
 * False positives.
 */
public class E14 {
	public static void main(String[] args) throws IOException {
		E10Contestant baseAnalyzer = E10.getBestClipAnalyzer();
		SpotBallParts preContest = new SBPWithTraining().trainAndRunContest(baseAnalyzer);
		// The corrector learns from the same contest images that the final contest then scores.
		FalsePositives contest = new FalsePositives(baseAnalyzer, preContest.getContestData());
		contest.setTrainer(new IgnoreUntrainables(new SubsetAutoTrainer(contest)));
		for(int graininess = 2; graininess <= 10; graininess++)
			contest.addContestant(new BayesContestant(new BayesParams(), 0, Arrays.asList(new ImageVerbalizer[] {new ColorCubeVerbalizer(graininess)})));
		contest.run();
		CorrectFalsePositives corrected = new CorrectFalsePositives(baseAnalyzer, (Subset) contest.getWinner());
		new FileTreePersistence("temp/e14.tree").store(corrected.toTree());

		SpotBallParts postContest = new SpotBallParts(BallTrainingImages.get().getContestImages());
		postContest.addContestant(baseAnalyzer);
		postContest.addContestant(corrected);
		postContest.run();

		E10.inspect(BallTrainingImages.get().getContestImages(), corrected, "E14");
	}
}
