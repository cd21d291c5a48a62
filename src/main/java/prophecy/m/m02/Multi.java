package prophecy.m.m02;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.TreeSet;

/**
 * The values seen so far, sorted. With only one value it is stable and predicts that value;
 * with several it predicts the smallest.
 */
public class Multi<A> implements Stable<A> {
  private final TreeSet<A> examples;

  public Multi(Collection<A> examples) {
    this.examples = new TreeSet<A>(examples);
  }

  public Collection<A> getExamples() {
    return Collections.unmodifiableCollection(new ArrayList<A>(examples));
  }

  public A getValue() {
    return examples.first();
  }

  public boolean isStable() {
    return examples.size() == 1;
  }

  public Stable<A> predict() {
    return isStable() ? this : new Multi<A>(Collections.singleton(getValue()));
  }

  public Model<A> plusExample(A example) {
    Multi<A> next = new Multi<A>(examples);
    next.examples.add(example);
    return next;
  }

  public String toString() {
    return isStable() ? "stable: " + getValue() : "one of " + examples;
  }
}
