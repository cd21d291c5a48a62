/*
 * Reads the tree file E13 writes, turns it back into an object and prints it twice, through
 * toString and through StdOutDisplay.
 */
package prophecy.e.e13;

import cytaren.util.FileTreePersistence;
import cytaren.util.StdOutDisplay;
import cytaren.util.Tree;
import cytaren.util.TreePersistence;
import cytaren.util.TreeUtil;

import java.io.IOException;

public class LoadScores {
	public static void main(String[] args) throws IOException {
		TreePersistence persistence = new FileTreePersistence("halloffame/e13.tree");
		Tree tree = persistence.load();
		Object o = TreeUtil.treeToObject(tree);
		System.out.println(o);
		StdOutDisplay.get().putnl(o);
	}
}
