package cytaren.util;

/**
 * Builds an object from a tree. A tree named after a class implementing this is rebuilt by an
 * instance of that class.
 */
public interface TreeToObject {
    /**
     * Called on a fresh no-argument instance, so implementers need such a constructor.
     */
    Object treeToObject(Tree tree);
}
