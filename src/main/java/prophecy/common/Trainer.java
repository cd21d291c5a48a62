package prophecy.common;

/**
 * Trains a contestant before it is evaluated.
 */
public interface Trainer<A> {

    /**
     * Called before evaluation; returns nothing, so it changes the contestant itself.
     */
    void train(A contestant);
}
