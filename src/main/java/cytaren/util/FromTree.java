package cytaren.util;

/** An object that fills itself from a tree; TreeUtil calls it after the no-argument constructor. */
public interface FromTree {
    /**
     * Called on a freshly made object, so its fields start at their defaults.
     */
    void fromTree(Tree tree);
}
