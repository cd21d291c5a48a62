/*
 * Wraps command-line arguments in a tree built by ArgsUtil.toTree and reads named values from it,
 * either demanding a string or falling back to a default integer.
 */
package prophecy.t.t02;

import cytaren.util.Tree;

public class Arguments {
	private Tree tree;
	// ------------------------------------------------------------------------------------------------------------------------
	public Arguments(String[] args) {
		tree = ArgsUtil.toTree(args);
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public String getMandatory(String name) {
		// A null result means the name was absent, and that case becomes a RuntimeException that
		// names the quoted argument.
		String value = tree.getString(name);
		if (value == null)
			throw new RuntimeException("Mandatory argument " + Tree.quoteString(name) + " missing");
		return value;
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public int getInt(String name, int defaultValue) {
		return tree.getInt(name, defaultValue);
	}

	// ------------------------------------------------------------------------------------------------------------------------
}
