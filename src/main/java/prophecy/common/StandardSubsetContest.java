package prophecy.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A subset contest whose examples are added one by one.
 */
public class StandardSubsetContest<A> extends SubsetContest<A> {
    private List<A> positiveExamples = new ArrayList<A>();
    private List<A> negativeExamples = new ArrayList<A>();

    protected void addContestItem(SubsetTI<A> item) {
        (item.inSet ? positiveExamples : negativeExamples).add(item.example);
    }

    protected List<A> getPositiveExamples() {
        return positiveExamples;
    }

    protected List<A> getNegativeExamples() {
        return negativeExamples;
    }
}
