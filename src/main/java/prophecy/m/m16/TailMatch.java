package prophecy.m.m16;

/**
 * Attachment that marks a StringPair whose two words share a non-empty common ending.
 */
public class TailMatch {

	// the part that matches the end of both words
	private String matchingPart;

	public TailMatch(String matchingPart) {
		this.matchingPart = matchingPart;
	}

	/**
	 * Returns the part that matches the end of both words.
	 */
	public String getMatchingPart() {
		return matchingPart;
	}
}
