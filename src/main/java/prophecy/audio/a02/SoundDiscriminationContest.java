/*
 * Builds a subset contest from whole sounds by cutting each sound into consecutive clips of
 * clipSize seconds, all carrying that sound's given label.
 */
package prophecy.audio.a02;

import prophecy.common.Marker;
import prophecy.common.StandardSubsetContest;
import prophecy.common.SubsetTI;
import prophecy.common.sound.Sound;

/** discrimination of sound fragments into set or not-in-set */
public class SoundDiscriminationContest extends StandardSubsetContest<Sound> {

	// in seconds
	double clipSize = 0.01;

	public static final double defaultClipSize = 0.01;

	public SoundDiscriminationContest() {
	}

	public SoundDiscriminationContest(double clipSize) {
		this.clipSize = clipSize;
	}

	public void addExample(Sound sound, boolean inSet) {
		// A 1-second sound with the 0.01 default yields about 100 clips, and the second
		// constructor allows any other clip size.
		for (double s = 0; s < sound.getSeconds(); s += clipSize) {
			Marker m1 = new Marker(s);
			Marker m2 = new Marker(s + clipSize);
			addContestItem(new SubsetTI(sound.clip(m1, m2), inSet));
		}
	}

	public double getClipSize() {
		return clipSize;
	}
}
