package dordanex;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of a tree table; its user object is what a row shows and is sorted by. */
public class TreeTableNode extends DefaultMutableTreeNode {
    /**
     * Parent and child links come from DefaultMutableTreeNode; this class adds only the
     * constructor.
     */
    public TreeTableNode(Object userObject) {
        super(userObject);
    }
}
