/*
 * The feature value is the natural log of the sound's absolute average amplitude, and an average
 * of zero gives negative infinity.
 */
package prophecy.audio.a01;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.common.sound.Sound;

/**
 * log of absolute average of waveform
 */
public class Loudness extends Feature<Sound> {
	public Loudness() {
		super("loudness");
	}

	@Override
	public double extract(Sound sound) {
		double result = AudioAnalysis.absAverage(sound);
		return (float) Math.log(result);
	}
}
