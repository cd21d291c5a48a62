package prophecy.m.m16;

import prophecy.common.lifeform.Lifeform;

/**
 * Pairs up the strings it is introduced to, two at a time, and releases them as StringPairs.
 */
public class StringPairMaker extends Lifeform {

	// the current string
	private String string;

	public StringPairMaker() {}

	public void introduce(Lifeform lf) {
		super.introduce(lf);

		// States: 
		// - 0 words received, waiting for first word
		// - 1 word received, waiting for second word
		if (lf instanceof StringLF) {
			String string = ((StringLF)lf).getString();
			// A null field means no word is waiting. The first string is held, and the second
			// completes a pair.
			if (this.string == null) {
				this.string = string;
			}
			else {
				release(new StringPair(this.string, string));
				// Resetting means each string is used in exactly one pair. A lone leftover string
				// is held and never released.
				this.string = null;
			}
		}
	}
}
