package prophecy.t.t02;

import cytaren.util.Tree;

/**
 * Turns a command line into a tree: name=value becomes the string value under name, any other
 * argument a positional string.
 */
public class ArgsUtil {
	// ------------------------------------------------------------------------------------------------------------------------
	public static Tree toTree(String[] args) {
		Tree tree = new Tree();
		for (String arg : args) {
			int i = arg.indexOf('=');
			// i > 0 keeps "=x" positional; only the first "=" splits, e.g. "a=b=c" sets a to
			// "b=c".
			if (i > 0)
				tree.set(arg.substring(0, i), arg.substring(i + 1));
			else
				tree.add(arg);
		}
		return tree;
	}

	// ------------------------------------------------------------------------------------------------------------------------
}
