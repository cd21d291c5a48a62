/*
 * Wraps a Selection as an outline object; its string form shows the selection's text, quoted and
 * abbreviated.
 */
package prophecy.m.m37;

import cytaren.util.StringUtil;

/** A specific type of outline */ 
public class TextOutline {
	private Selection selection;
	public TextOutline(Selection selection) {
		this.selection = selection;
	}
	public Selection getSelection() {
		return selection;
	}
	public String toString() {
		return "TextOutline "+StringUtil.quoteAbbreviated(selection.getText());
	}
}
