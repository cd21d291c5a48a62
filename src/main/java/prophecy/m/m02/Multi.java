package prophecy.m.m02;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import cytaren.util.StringUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;

/**
 * The values seen so far, sorted. With only one value it is stable and predicts that value;
 * with several it predicts the smallest. It is mature after MATURE_AFTER values.
 */
public class Multi<A> implements Stable<A>, ToTree {
  public static final int MATURE_AFTER = 10;

  private final TreeSet<A> examples;
  /** How many values were fed, repeats included. */
  private int count;

  public Multi(Collection<A> examples) {
    this.examples = new TreeSet<A>(examples);
    // count is the collection's size, repeats included, while the set keeps each value once.
    count = examples.size();
  }

  /** Restores what toTree wrote. */
  public Multi(Tree tree) {
    this((List<A>) tree.getObject("examples"));
    // count is stored on its own because the example list holds each value only once.
    count = tree.getInt("count");
  }

  public Tree toTree() {
    return new Tree(getClass()).add("examples", new ArrayList<A>(examples)).add("count", count);
  }

  public Collection<A> getExamples() {
    return Collections.unmodifiableCollection(new ArrayList<A>(examples));
  }

  public A getValue() {
    // The smallest value by the TreeSet's ordering. An empty set throws NoSuchElementException.
    return examples.first();
  }

  public boolean isStable() {
    return examples.size() == 1;
  }

  public Stable<A> predict() {
    // With several values, the prediction is a new Multi of the smallest value alone, with count
    // 1.
    return isStable() ? this : new Multi<A>(Collections.singleton(getValue()));
  }

  public Model<A> plusExample(A example) {
    // Copies the set so that this model stays unchanged.
    Multi<A> next = new Multi<A>(examples);
    next.examples.add(example);
    // Counted even when the value was seen before.
    next.count = count + 1;
    return next;
  }

  public void describeYourself(Typewriter typewriter, String subject) {
    typewriter.addSentence(subject + (isStable() ? " is always " + getValue() : " is one of " + examples)
      + " (" + StringUtil.n(count, "observation") + ").");
  }

  public boolean isMature() {
    return count >= MATURE_AFTER;
  }

  /** Models are equal when they have seen the same values. */
  public boolean equals(Object o) {
    // count is ignored, so models that saw the same values different numbers of times are equal.
    return o instanceof Multi && examples.equals(((Multi) o).examples);
  }

  public int hashCode() {
    return examples.hashCode();
  }

  public String toString() {
    return isStable() ? "stable: " + getValue() : "one of " + examples;
  }
}
