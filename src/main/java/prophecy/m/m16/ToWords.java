/*
 * Splits each introduced StringLF that contains a space into ranges with WhitespaceSplitter and
 * releases each range's text as a new StringLF.
 */
package prophecy.m.m16;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m15.Range;
import prophecy.m.m15.WhitespaceSplitter;

public class ToWords extends Lifeform {

	public ToWords() {}

	public void introduce(Lifeform lf) {
		super.introduce(lf);
		if (lf instanceof StringLF) {
			String string = ((StringLF)lf).getString();
			// Only a space character enables splitting, so text separated solely by tabs or
			// newlines stays whole.
			if (string.indexOf(' ') >= 0) {
				WhitespaceSplitter splitter = new WhitespaceSplitter(string);
				for (Object obj : splitter.getRanges()) {
					release(new StringLF(((Range)obj).getText()));
				}
			}
		}
	}
}
