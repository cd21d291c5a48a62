package prophecy.audio.a01;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.List;

/**
 * A feature extracts one number from an example.
 */
public abstract class Feature<A> implements ToTree {
    private String name;

    public Feature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract double extract(A a);

    /** Most features need no training */
    public void train(List<A> data) {
    }

    /**
     * Holds only the class; subclasses add their own state and rebuild the name in fromTree.
     */
    public Tree toTree() {
        // Named after the runtime class, so TreeUtil rebuilds the subclass; the name itself is not
        // stored.
        return new Tree(getClass());
    }

    public String toString() {
        return name;
    }
}
