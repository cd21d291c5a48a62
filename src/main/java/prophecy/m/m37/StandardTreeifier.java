/*
 * Turns an object into a tree by handing it straight to TreeUtil.objectToTree.
 */
package prophecy.m.m37;

import cytaren.util.Tree;
import cytaren.util.TreeUtil;
import cytaren.util.Treeifier;

/** Standard treeifier */ 
public class StandardTreeifier implements Treeifier {
	public Tree objectToTree(Object object) {
		return TreeUtil.objectToTree(object);
	}
}
