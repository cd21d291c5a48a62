package prophecy.common;

/**
 * Trains a subset contestant on its contest's own data. The contestant must be Trainable
 * (wrap this in IgnoreUntrainables when some are not).
 */
public class SubsetAutoTrainer<A> implements Trainer<Subset<A>> {
    private SubsetContest<A> contest;

    public SubsetAutoTrainer(SubsetContest<A> contest) {
        this.contest = contest;
    }

    /**
     * An unchecked cast: a contestant that is not Trainable fails here with ClassCastException.
     */
    public void train(Subset<A> contestant) {
        ((Trainable<SubsetTI<A>>) contestant).train(contest.getContestData());
    }
}
