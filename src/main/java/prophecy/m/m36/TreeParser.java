/*
 * Turns text into a tree. Success is wrapped in a Result, and anything thrown during the
 * conversion is wrapped in a NoResult.
 */
package prophecy.m.m36;

import cytaren.util.NoResult;
import cytaren.util.Result;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

public class TreeParser {
	public Result<Parse> parse(String src) {
		try {
			Tree tree = TreeUtil.textToTree(src);
			return new Result<Parse>(new Parse(src, tree));
		} catch (Throwable t) {
			return new NoResult<Parse>(t);
		}
	}
}
