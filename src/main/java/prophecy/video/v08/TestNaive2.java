/*
 * Scores an object detector on a fixed square-detection contest and keeps a score history per
 * contest. runContest builds the contest, scores the contestant and compares the score with the
 * best in the history file. It records the score when it is new and opens an inspector on the
 * evaluation. main runs Naive2 on the two photo images.
 */
package prophecy.video.v08;

import cytaren.util.ObjectUtil;

import java.io.IOException;
import java.util.Date;

import prophecy.common.ContestUtil;
import prophecy.common.InspectionUtil;
import prophecy.common.image.ImageSet;
import prophecy.video.v06.ObjectDetectionContest;
import prophecy.video.v06.ObjectDetector;

public class TestNaive2 {

	public static void main(String[] args) throws IOException {
		photoContest(new Naive2());
	}

	public static void photoContest(ObjectDetector contestant) throws IOException {
		runContest(photoImageSet(), "square detection in photos", "output/v08/photos.history.tree", contestant);
	}

	public static ImageSet photoImageSet() {
		return new ImageSet("data/v07", "wall", "typewriter");
	}

	@SuppressWarnings("unused")
	private static void simpleContest(ObjectDetector contestant) throws IOException {
		runContest(new ImageSet("data/v07", "blacksquare", "twosquares"), "simple square detection", "output/v08/simple.history.tree", contestant);
	}
	
	private static void runContest(ImageSet imageSet, String contestDescription, String historyFile, ObjectDetector contestant) throws IOException {
		ObjectDetectionContest contest = new ObjectDetectionContest(imageSet, "square");
		double score = ContestUtil.getScore(contest, contestant);
		// The description carries the image count, for example "square detection in photos (2
		// images)" when the set holds both photos.
		TestRecord record = new TestRecord(contestDescription + " (" + imageSet.getImages().size() + " images)", "jazz", new Date(), ObjectUtil.toNiceString(contestant), score);
		TestHistory history = new TestHistory();
		history.load(historyFile);
		double highscore = history.getHighscore();
		System.out.println("Score: " + score);
		System.out.println("Highscore: " + highscore);
		// A higher score is always recorded and an equal one never. A lower one is recorded only
		// if no stored record has exactly that score, so repeated runs do not add records with a
		// score already kept.
		if (record.getScore() > highscore) {
			System.out.println("New highscore!!");
			history.addTestRecord(record);
			// save() writes back to historyFile, which load remembered.
			history.save();
		} else if (record.getScore() == highscore) {
			System.out.println("Score is equal to highscore");
		} else {
			System.out.println("Score (" + record.getScore() + ") is lower than highscore (" + highscore + ")");
			if (!history.scoreSeen(score)) {
				System.out.println("Score not seen before, saving");
				history.addTestRecord(record);
				history.save();
			}
		}
		InspectionUtil.inspect(ObjectUtil.toNiceString(contestant) + " / " + contestDescription, contest.getEvaluation());
	}

}
