/*
 * Loads every contest image and widens each annotated eye box by a quarter of its size on every
 * side. It collects the crops and shows three side-by-side panels over the same crops, below a
 * help text, in a centred frame.
 */
package prophecy.video.v03;

import cytaren.util.GUIUtil;

import java.awt.GridLayout;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JPanel;

import prophecy.common.Application;
import prophecy.common.SurfaceUtil;
import prophecy.common.image.ImageSet;
import prophecy.video.v02.EyeDetectionContest1;
import prophecy.video.v02.EyesImage;

/**
 * Collects the example eye images and shows them in several panels,
 * each with its own selection of preprocessing filters.
 */
public class Eyes extends Application {
	
	public static void main(String[] args) {
		new Eyes();
	}

	/**
	 * Create the Eyes application.
	 */
	public Eyes() {
		EyeExamples examples = new EyeExamples();

		for (ImageSet.Image image : EyeDetectionContest1.allImages().getImages()) {
			EyesImage eyesImage = new EyesImage(image);
			// A 20x10 box at (100,50) becomes 30x15 at (95,47); the int cast truncates 47.5.
			eyesImage.grow(.25);
			// Wrapped in a one-element list because add takes a list.
			examples.add(Collections.singletonList(eyesImage));
		}

		int cols = 3;
		JPanel panel = new JPanel(new GridLayout(1, cols));
		for (int i = 0; i < cols; i++)
			panel.add(new EyesPanel(examples));

		JFrame frame = showFinalFrame(SurfaceUtil.makeFrame(
				"V03: Eyes [Project Prophecy]",
				Help.withHelp("Apply various preprocessing filters to a selection of friendly geek eyes.<br>"
						+ "The result could be used as input for a recognition algorithm.<br>"
						+ "Which combination do you think captures best the essence of what an eye is?", 10, panel)));

		// Keeps the packed width but fixes the height at 740 pixels before centring.
		frame.setSize(frame.getWidth(), 740);
		GUIUtil.centerOnScreen(frame);
	}
}
