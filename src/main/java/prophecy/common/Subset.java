package prophecy.common;

/**
 * Tells whether an object is in a set: a yes/no classifier.
 */
public interface Subset<A> {

    /**
     * The answer SubsetContest checks against each example's in-set mark.
     */
    boolean contains(A a);
}
