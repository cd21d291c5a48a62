/*
 * The empty starting model: it has no examples, predicts nothing and never matures, and its first
 * example turns it into a Multi holding that single value.
 */
package prophecy.m.m02;

import java.util.Collection;
import java.util.Collections;

/**
 * The model before any value was seen.
 */
public class NoInput<A> implements Model<A> {
  public Collection<A> getExamples() {
    return Collections.emptyList();
  }

  public Stable<A> predict() {
    return null;
  }

  public Model<A> plusExample(A example) {
    return new Multi<A>(Collections.singleton(example));
  }

  public void describeYourself(Typewriter typewriter, String subject) {
    typewriter.addSentence("Nothing seen of " + subject + " yet.");
  }

  public boolean isMature() {
    return false;
  }

  /** Knowing nothing is knowing the same. */
  public boolean equals(Object o) {
    // All instances equal each other, which matches the constant hash code of 0.
    return o instanceof NoInput;
  }

  public int hashCode() {
    return 0;
  }

  public String toString() {
    return "no input";
  }
}
