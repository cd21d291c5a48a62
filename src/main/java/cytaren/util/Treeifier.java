package cytaren.util;

/** Converts objects to trees. */
public interface Treeifier {
    /**
     * TreeUtil's own treeifier throws, rather than giving null, for objects it can't store.
     */
    Tree objectToTree(Object object);
}
