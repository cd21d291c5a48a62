package prophecy.m.m16;

import cytaren.util.StringUtil;

import prophecy.common.lifeform.Lifeform;

/**
 * A lifeform carrying one string: a text, a line or a word.
 */
public class StringLF extends Lifeform {

	private String string;

	public StringLF(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public String toString() {
		// Quoted and abbreviated for display. getString returns the whole text.
		return "String " + StringUtil.quoteAbbreviated(string);
	}
}
