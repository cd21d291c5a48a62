/*
 * Turns contest data into a training task for spotting a base analyzer's false positives.
 */
package prophecy.e.e14;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Subset;
import prophecy.common.SubsetContest;
import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;

public class FalsePositives extends SubsetContest<RGBImage> {
	private List<RGBImage> positiveExamples = new ArrayList<RGBImage>();

	private List<RGBImage> negativeExamples = new ArrayList<RGBImage>();

	public FalsePositives(Subset<RGBImage> baseAnalyzer, List<SubsetTI<RGBImage>> contestData) {
		for(SubsetTI<RGBImage> item : contestData) {
			// Items the base rejects are dropped; of the rest, those outside the set become
			// positives and true hits become negatives. So 100 items with 30 accepted, 10 of them
			// wrong, print 10/20 (total was: 100).
			if(baseAnalyzer.contains(item.example)) {
				boolean falsePositive = !item.inSet;
				(falsePositive ? positiveExamples : negativeExamples).add(item.example);
			}
		}
		System.out.println(positiveExamples.size() + "/" + negativeExamples.size() + " (total was: " + contestData.size() + ")");
	}

	@Override
	protected List<RGBImage> getPositiveExamples() {
		return positiveExamples;
	}

	@Override
	protected List<RGBImage> getNegativeExamples() {
		return negativeExamples;
	}
}
