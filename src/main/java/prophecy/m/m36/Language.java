package prophecy.m.m36;

import cytaren.util.NoResult;
import cytaren.util.Result;

import prophecy.common.NamedObject;

/**
 * Base for named languages; subclasses override parse to accept their own source text.
 */
public abstract class Language extends NamedObject {
	
	/**
		By default it doesn't parse anything.
	*/
	public Result<Parse> parse(String src) {
		return new NoResult<Parse>();
	}
}
