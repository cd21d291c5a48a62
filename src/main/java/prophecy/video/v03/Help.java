package prophecy.video.v03;

import cytaren.util.LetterLayout;
import cytaren.util.TextView;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Occasional textual help messages to add context to the code.
 */
public class Help {
	/**
	 * Add help at the top of a parent.
	 */
	public static JComponent withHelp(String text, JComponent component) {
		// Inset 0 gives the text no padding.
		return withHelp(text, 0, component);
	}
	
	/**
	 * Add help at the top of a parent.
	 */
	public static JComponent withHelp(String text, int textInset, JComponent component) {
		// The help "h" goes above the component "c"; the names must match the add calls.
		JPanel panel = new JPanel(new LetterLayout("h",  "c", "c").setSpacing(10));
		panel.add("c", component);
		TextView textView = makeHelpComponent(text, textInset);
		panel.add("h", textView);
		return panel;
	}
	
	/**
	 * Make a text component that has been styled according to the needs.
	 */
	public static TextView makeHelpComponent(String text, int textInset) {
		TextView textView = new TextView(text, true);
		// Minimum size 100x60 keeps the text from collapsing when space is tight.
		textView.setMinimumSize(new Dimension(100, 60));
		// The inset applies to top, left and right only; the bottom is always 0.
		textView.setBorder(BorderFactory.createEmptyBorder(textInset, textInset, 0, textInset));
		return textView;
	}
	
}
