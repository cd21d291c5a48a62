/*
 * Accepts source only if every line, taken on its own, parses as a tree. The first failing line's
 * result is returned; otherwise the result is a Parse carrying the message "Syntax OK".
 */
package prophecy.m.m36;

import cytaren.util.Result;
import cytaren.util.StringUtil;

import java.util.List;

public class OutlineScriptLanguage extends Language {
	public OutlineScriptLanguage() {
		setName("OutlineScript");
	}

	public Result<Parse> parse(String src) {
		List<String> lines = StringUtil.toLines(src);
		for (String line : lines) {
			Result<Parse> parseResult = new TreeParser().parse(line);
			if (!parseResult.isSuccess()) {
				return parseResult;
			}
		}
		return new Result<Parse>(new Parse(src, "Syntax OK"));
	}
}
