package prophecy.m.m02;

import java.util.Collection;

/**
 * What a watcher has learned about a stream of values: the values seen, and a guess at the next.
 */
public interface Model<A> {
  /** The distinct values seen, in ascending order. */
  Collection<A> getExamples();

  /** Null when there is nothing to predict. */
  Stable<A> predict();

  /** The model after one more value. */
  Model<A> plusExample(A example);

  /** Writes one sentence about the subject, as far as the model knows it. */
  void describeYourself(Typewriter typewriter, String subject);

  /** True once enough values were seen to trust the model. */
  boolean isMature();
}
