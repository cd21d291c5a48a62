/*
 * Trains each contestant on data built once from the training images, then scores it alone in a
 * fresh contest over the contest images.
 */
package prophecy.e.e13;

import java.util.List;

import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;
import prophecy.e.e09.BallTrainingImages;
import prophecy.e.e10.E10Contestant;
import prophecy.e.e10.SpotBallParts;

/**
 * Wrap/delegate class for SpotBallParts that does training for each contestant.
 */
public class SBPWithTraining {
	private List<SubsetTI<RGBImage>> trainingData;

	public SBPWithTraining() {
		// Built once here and handed to every contestant's train call, including concurrent ones
		// from E13.
		trainingData = new SpotBallParts(BallTrainingImages.get().getTrainingImages()).getContestData();
	}

	public SpotBallParts trainAndRunContest(E10Contestant contestant) {
		train(contestant);
		SpotBallParts contest = new SpotBallParts(BallTrainingImages.get().getContestImages());
		contest.addContestant(contestant);
		contest.run();
		return contest;
	}

	public void train(E10Contestant contestant) {
		contestant.train(trainingData);
	}
}
