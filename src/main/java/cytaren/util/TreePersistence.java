package cytaren.util;

/** A place a tree is kept. load gives null if nothing is stored yet. */
public interface TreePersistence {
    /**
     * Callers must handle the null of an empty place before reading children.
     */
    Tree load();

    void store(Tree tree);
}
