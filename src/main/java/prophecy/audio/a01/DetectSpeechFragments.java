/*
 * Builds a labelled subset contest from one sound by slicing it into 0.01-second clips.
 */
package prophecy.audio.a01;

import prophecy.common.Marker;
import prophecy.common.StandardSubsetContest;
import prophecy.common.SubsetTI;
import prophecy.common.sound.Sound;

/**
 * can a given sound fragment be determined as speech or not?
 */
public class DetectSpeechFragments extends StandardSubsetContest<Sound> {

	// in seconds
	double clipSize = 0.01;

	public DetectSpeechFragments(Sound sound, Marker speechStart, Marker speechEnd) {
		for (double s = 0; s < sound.getSeconds(); s += clipSize) {
			Marker m1 = new Marker(s);
			Marker m2 = new Marker(s + clipSize);
			// Clips lying wholly inside the speech markers are positive and clips wholly outside
			// are negative. Clips that straddle a marker are left out of the contest.
			if (m1.after(speechStart) && m2.before(speechEnd))
				addContestItem(new SubsetTI(sound.clip(m1, m2), true));
			else if (m2.before(speechStart) || m1.after(speechEnd))
				addContestItem(new SubsetTI(sound.clip(m1, m2), false));
		}
		System.out.println(getPositiveExamples().size() + " pos, " + getNegativeExamples().size() + " neg");
	}

	public double getClipSize() {
		return clipSize;
	}
}
