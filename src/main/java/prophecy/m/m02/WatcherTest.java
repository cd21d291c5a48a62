/*
 * Unit tests that feed values to watchers and check which kind of model each builds: no input
 * before any value, a stable model after one repeated value, and a multi model once values differ.
 * Two generic helpers hold the shared checks, including that the prediction equals the stable
 * value or is one of the recorded examples. Further cases cover string lengths, per-position
 * character watchers and run-length predictions on booleans.
 */
package prophecy.m.m02;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import junit.framework.TestCase;

public class WatcherTest extends TestCase{
  public void testInitial() {
    IntWatcher w = new IntWatcher();
    assertTrue(w.getModel() instanceof NoInput);
  }

  public void testOneValue() {
    IntWatcher w = new IntWatcher();
    w.feed(5);
    Model<Integer> model = w.getModel();
    assertStable(5, model);
  }

  /**
   * Requires a Stable model that is not NoInput, whose stored value and predicted value both equal
   * the expected one.
   */
  private <A> void assertStable(A value, Model<A> model) {
    assertTrue(!(model instanceof NoInput));
    assertTrue(model instanceof Stable);
    assertEquals("value", value, ((Stable) model).getValue());
    assertEquals("prediction", value, model.predict().getValue());
  }

  public void testTwoAndThreeValues() {
    IntWatcher w = new IntWatcher();
    w.feed(5);
    w.feed(6);

    Model<Integer> model = w.getModel();
    assertMulti(model, 5, 6);

    w.feed(4);
    model = w.getModel();
    assertMulti(model, 4, 5, 6);
  }

  /**
   * The first assert passes either when the model is not a Stable or when it reports isStable
   * false, so a Stable model that is currently unstable is still accepted.
   */
  private <A> void assertMulti(Model<A> intModel, A... examples) {
    assertTrue(!(intModel instanceof Stable) || !((Stable) intModel).isStable());
    assertTrue(intModel instanceof Multi);
    assertCollection(intModel.getExamples(), examples);
    A prediction = intModel.predict().getValue();
    assertTrue("prediction (" + prediction + ")", intModel.getExamples().contains(prediction));
  }

  /**
   * Compares in the collection's iteration order, so expected items must be listed in that order;
   * the case feeding 5, 6 and then 4 expects 4, 5, 6.
   */
  private static <A> void assertCollection(Collection<A> collection, A... items) {
    assertEquals("Collection size", items.length, collection.size());
    List<A> list = new ArrayList<A>(collection);
    for (int i = 0; i < items.length; i++) {
      assertEquals("Item #" + i, items[i], list.get(i));
    }
  }

  public void testStringWatcher() {
    StringWatcher watcher = new StringWatcher();
    watcher.feed("hello");
    assertStable("hello", watcher.getModel());
    assertStable(5, watcher.getLengthModel());

    watcher.feed("world");
    assertStable(5, watcher.getLengthModel());
  }

  public void testCharsWatcher() {
    StringWatcher watcher = new StringWatcher();
    watcher.feed("hello");
    watcher.feed("world");
    CharsWatcher charsWatcher = watcher.makeCharsWatcher();
    // After hello and world, position 3 holds l in both words, while position 0 holds h and then
    // w.
    assertStable("l", charsWatcher.getCharWatcher(3).getModel());
    assertMulti(charsWatcher.getCharWatcher(0).getModel(), "h", "w");
  }

  public void testRunlengthWatcher() {
    RunlengthWatcher watcher = new RunlengthWatcher(false);
    assertEquals("length prediction", null, watcher.getLengthWatcher().predict());

    watcher.feed(true);
    watcher.feed(true);
    watcher.feed(false);
    // The two trues end at the false, so the length watcher has seen one run of length 2 and
    // predicts 2, while the watcher itself has no prediction yet.
    assertEquals("length prediction", new Integer(2), watcher.getLengthWatcher().predict().getValue());
    assertEquals("prediction", null, watcher.predict());

    // One true has started a new run shorter than the learned length 2, so true is expected; after
    // the second true the run reaches 2 and false is expected.
    watcher.feed(true);
    assertEquals("prediction", new Boolean(true), watcher.predict().getValue());

    watcher.feed(true);
    assertEquals("prediction", new Boolean(false), watcher.predict().getValue());
  }

}
