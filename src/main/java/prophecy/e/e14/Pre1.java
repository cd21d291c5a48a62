/*
 * Trains the best clip analyzer and counts contest items it accepts although they are outside the
 * set, printing that false-positive count.
 */
package prophecy.e.e14;

import java.util.List;

import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;
import prophecy.e.e09.BallTrainingImages;
import prophecy.e.e10.E10;
import prophecy.e.e10.E10Contestant;
import prophecy.e.e10.SpotBallParts;
import prophecy.e.e13.SBPWithTraining;

public class Pre1 {
	public static void main(String[] args) {
		E10Contestant baseAnalyzer = E10.getBestClipAnalyzer();
		new SBPWithTraining().train(baseAnalyzer);
		// This contest is never run; it only supplies the labelled contest items.
		SpotBallParts contest = new SpotBallParts(BallTrainingImages.get().getContestImages());
		List<SubsetTI<RGBImage>> contestData = contest.getContestData();
		int falsePositives = 0;
		for(SubsetTI<RGBImage> item : contestData) {
			if(!item.inSet && baseAnalyzer.contains(item.example))
				falsePositives++;
		}
		System.out.println("false positives: " + falsePositives);
	}
}
