package prophecy.audio.a01;

import prophecy.common.sound.Sound;

/**
 * Maps a sound and a time in seconds to a value.
 */
public interface SoundFunction {
	/**
	 * value of function at the given second
	 */
	public double getValue(Sound sound, double second);
}
