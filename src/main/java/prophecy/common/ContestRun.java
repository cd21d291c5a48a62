/*
 * Adapts an IContest to a run: evaluation and the best and worst possible scores are passed to the
 * contest, and its trainer is copied into the inherited trainer field at construction.
 */
package prophecy.common;

public class ContestRun<A> extends AbstractContestRun<A> {
    private final IContest<A> contest;

    public ContestRun(IContest<A> contest) {
        this.contest = contest;
        this.trainer = contest.getTrainer();
    }

    public double evaluate(A contestant) {
        return contest.evaluate(contestant);
    }

    public Double getBestPossibleScore() {
        return contest.getBestPossibleScore();
    }

    public Double getWorstPossibleScore() {
        return contest.getWorstPossibleScore();
    }

}
