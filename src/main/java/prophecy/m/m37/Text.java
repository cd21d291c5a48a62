package prophecy.m.m37;

import cytaren.util.StringUtil;

/** A remembered text */ 
public class Text {
	private String text;

	/**
	 * The text is stored as given and never changed afterward.
	 */
	public Text(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Shows an abbreviated quote, so long texts keep the object list readable.
	 */
	public String toString() {
		return "Text "+StringUtil.quoteAbbreviated(text);
	}
}
