package prophecy.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A contest in telling the members of a set (the positive examples) from the rest (the negative
 * examples). The score is the average of the share of positives a contestant accepts and the share
 * of negatives it rejects, so 1 is perfect and a contestant that says no to everything gets 0.5.
 */
public abstract class SubsetContest<A> extends Contest<Subset<A>> {

    protected SubsetContest() {
        // A raw Class, since Subset<A>.class cannot be written.
        super((Class) Subset.class);
    }

    protected abstract List<A> getPositiveExamples();

    protected abstract List<A> getNegativeExamples();

    /** The positive examples marked in set, then the negative ones */
    public List<SubsetTI<A>> getContestData() {
        List<SubsetTI<A>> data = new ArrayList<SubsetTI<A>>();
        for (A a : getPositiveExamples()) {
            data.add(new SubsetTI<A>(a, true));
        }
        for (A a : getNegativeExamples()) {
            data.add(new SubsetTI<A>(a, false));
        }
        return data;
    }

    public double evaluate(Subset<A> contestant) {
        List<Double> rates = new ArrayList<Double>();
        // An empty side is left out, not counted as 0: with only negatives, the score is the
        // rejection rate alone.
        if (!getPositiveExamples().isEmpty()) {
            rates.add(rightAnswers(contestant, getPositiveExamples(), true));
        }
        if (!getNegativeExamples().isEmpty()) {
            rates.add(rightAnswers(contestant, getNegativeExamples(), false));
        }
        double sum = 0;
        for (double rate : rates) {
            sum += rate;
        }
        // No examples at all gives 0. With 3 of 4 positives accepted and 1 of 2 negatives
        // rejected: (0.75 + 0.5) / 2 = 0.625.
        return rates.isEmpty() ? 0 : sum / rates.size();
    }

    private double rightAnswers(Subset<A> contestant, List<A> examples, boolean inSet) {
        int right = 0;
        for (A a : examples) {
            if (contestant.contains(a) == inSet) {
                right++;
            }
        }
        // examples is never empty here, because evaluate checks first.
        return (double) right / examples.size();
    }

    public Double getBestPossibleScore() {
        return 1.0;
    }

    public Double getWorstPossibleScore() {
        return 0.0;
    }
}
