package cytaren.util;

/** As ToTree, for objects whose parts are converted by the treeifier given. */
public interface ToTree2 {
    /**
     * Nested parts should go through mainTreeifier, so the caller's conversion reaches them too.
     */
    Tree toTree(Treeifier mainTreeifier);
}
