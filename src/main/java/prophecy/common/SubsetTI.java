package prophecy.common;

/**
 * A training item of a subset contest: an example and whether it is in the set.
 */
public class SubsetTI<A> {
    /**
     * Public and mutable, but StandardSubsetContest files an example by inSet only when it is
     * added.
     */
    public A example;
    public boolean inSet;

    public SubsetTI(A example, boolean inSet) {
        this.example = example;
        this.inSet = inSet;
    }

    public String toString() {
        return (inSet ? "in set: " : "not in set: ") + example;
    }
}
