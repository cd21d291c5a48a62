package prophecy.common;

/** A Contest evaluates objects and can provide a trainer for them.
 *
 */
public interface IContest<A> {

    /** Returns the score for the given contestant in this contest */
    double evaluate(A contestant);

    /** Returns the best score possible, if known, or null */
    Double getBestPossibleScore();

    /** Returns the worst score possible, if known, or null */
    Double getWorstPossibleScore();

    /** Returns the trainer used for contestants of this contest */
    Trainer<A> getTrainer();

}
