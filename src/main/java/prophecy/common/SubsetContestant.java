package prophecy.common;

/**
 * A subset classifier that learns from training items.
 */
public interface SubsetContestant<A> extends Subset<A>, Trainable<SubsetTI<A>> {
}
