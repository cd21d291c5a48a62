/*
 * Reacts to each introduced StringLF whose text contains a newline by splitting it into lines and
 * releasing one new StringLF per line; text without a newline is ignored.
 */
package prophecy.m.m16;

import cytaren.util.StringUtil;

import java.util.List;

import prophecy.common.lifeform.Lifeform;

public class ToLines extends Lifeform {

	public ToLines() {}

	public void introduce(Lifeform lf) {
		super.introduce(lf);
		if (lf instanceof StringLF) {
			String string = ((StringLF)lf).getString();
			if (string.indexOf('\n') >= 0) {
				List lines = StringUtil.toLines(string);
				for (Object obj : lines) {
					release(new StringLF(obj.toString()));
				}
			}
		}
	}
}
