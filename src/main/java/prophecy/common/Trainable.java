package prophecy.common;

import java.util.List;

/**
 * Something that learns from a list of training items.
 */
public interface Trainable<T> {

    /**
     * The whole training set is passed in one call.
     */
    void train(List<T> trainingData);
}
