package prophecy.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A subset contest whose examples are added one by one.
 */
public class StandardSubsetContest<A> extends SubsetContest<A> {
    private List<A> positiveExamples = new ArrayList<A>();
    private List<A> negativeExamples = new ArrayList<A>();
    private List<SubsetTI<A>> items = new ArrayList<SubsetTI<A>>();

    protected void addContestItem(SubsetTI<A> item) {
        (item.inSet ? positiveExamples : negativeExamples).add(item.example);
        items.add(item);
    }

    /** The items in the order they were added (a01's surface draws clip i at i times the clip size) */
    public List<SubsetTI<A>> getContestData() {
        // A copy in the order added, unlike the superclass, which lists positives before
        // negatives; callers cannot change the contest through it.
        return new ArrayList<SubsetTI<A>>(items);
    }

    protected List<A> getPositiveExamples() {
        return positiveExamples;
    }

    protected List<A> getNegativeExamples() {
        return negativeExamples;
    }
}
