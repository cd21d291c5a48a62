package prophecy.m.m16;

import prophecy.common.lifeform.Lifeform;

/**
 * Two strings released together; matchers classify the pair by attachments.
 */
public class StringPair extends Lifeform {

	/**
	 * The order matters: a is always shown first.
	 */
	private String a;
	private String b;

	public StringPair(String a, String b) {
		this.a = a;
		this.b = b;
	}

	public String getA() {
		return a;
	}

	public String getB() {
		return b;
	}

	public String toString() {
		// Pairs the TailMatcher has classified say so.
		return "Pair " + a + " / " + b + (hasAttachment(TailMatch.class) ? " (same ending)" : "");
	}
}
