/*
 * Draws a sound's waveform and, for each contest clip, two rows of small marks. The top row shows
 * each clip's true label, and the second shows whether the given contestant puts that clip in its
 * subset.
 */
package prophecy.audio.a01;

import java.awt.Color;
import java.awt.Graphics2D;

import prophecy.common.Subset;
import prophecy.common.SubsetContest;
import prophecy.common.SubsetTI;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;

/**
 * view results of sound fragment discrimination
 */
public class SoundDiscriminationSurface extends SoundSurface {

	private SubsetContest<Sound> contest;

	private double clipSize;

	private Subset<Sound> contestant;

	public SoundDiscriminationSurface(Sound sound, SubsetContest<Sound> contest, double clipSize, Subset<Sound> contestant) {
		super(sound);
		this.contest = contest;
		this.clipSize = clipSize;
		this.contestant = contestant;
	}

	@Override
	public void render(int w, int h, Graphics2D g) {
		super.render(w, h, g);
		for (int i = 0; i < contest.getContestData().size(); i++) {
			SubsetTI<Sound> item = contest.getContestData().get(i);
			boolean inSet = item.inSet;
			g.setColor(inSet ? Color.white : Color.gray);
			// A clip's x position is its index times the clip length, so clip 3 with 0.01-second
			// clips sits at 0.03 seconds. White means in the set and gray means not.
			g.fillRect(secondToX(i * clipSize), 0, 5, 10);

			inSet = contestant.contains(item.example);
			g.setColor(inSet ? Color.white : Color.gray);
			g.fillRect(secondToX(i * clipSize), 10, 5, 10);
		}

	}

}
