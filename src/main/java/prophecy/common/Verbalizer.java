package prophecy.common;

import java.util.Collection;
import java.util.List;

/**
 * Describes an object in words (for Bayes). It may first learn from the training examples, e.g.
 * the range of a feature.
 */
public interface Verbalizer<A> {

    Collection<String> getWords(A a);

    /**
     * Call this before getWords when the words depend on learned values such as ranges.
     */
    void train(List<A> examples);
}
