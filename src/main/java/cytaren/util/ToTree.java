package cytaren.util;

/** An object that can store itself as a tree. */
public interface ToTree {
    /**
     * TreeUtil stores the returned tree as it is, without wrapping it.
     */
    Tree toTree();
}
