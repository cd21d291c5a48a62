package prophecy.common;

import cytaren.util.Tree;

/**
 * A part of a ClassData tree that saves the whole of it. Obtained through ClassData.subTree.
 */
public class PersistentTree extends Tree {
    private PersistentTree owner;

    /**
     * Takes the content's name and children; owner is the tree whose save() stores everything.
     */
    PersistentTree(Tree content, PersistentTree owner) {
        copyFrom(content);
        this.owner = owner;
    }

    public void setString(String key, String value) {
        set(key, value);
    }

    /** Replaces name and children by those of t. */
    public void set(Tree t) {
        copyFrom(t);
    }

    /** Saves the tree this one belongs to. */
    public void save() {
        // A null owner fails here with a NullPointerException.
        owner.save();
    }
}
