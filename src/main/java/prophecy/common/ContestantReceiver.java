package prophecy.common;

/**
 * An object that receives new contestants
 */
public interface ContestantReceiver<A> {

    /**
     * Called once for each contestant handed over.
     */
    void addContestant(A contestant);
}
