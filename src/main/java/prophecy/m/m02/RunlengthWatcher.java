package prophecy.m.m02;

import java.util.Collections;

/**
 * Watches a stream of booleans that rests at one value and now and then runs at the other. It
 * learns how long such runs last, and predicts when a run will switch back.
 */
public class RunlengthWatcher {
  private final boolean restValue;
  private boolean last;
  private int runLength;
  private final IntWatcher lengthWatcher = new IntWatcher();

  /** restValue is the value the stream has before the first feed. */
  public RunlengthWatcher(boolean restValue) {
    this.restValue = restValue;
    last = restValue;
  }

  public void feed(boolean value) {
    if (value != restValue) {
      // Counts the feeds off the rest value, so three true feeds in a row make a run of 3.
      runLength++;
    } else if (last != restValue) {
      // a run just ended
      lengthWatcher.feed(runLength);
      runLength = 0;
    }
    last = value;
  }

  public IntWatcher getLengthWatcher() {
    return lengthWatcher;
  }

  /** The next value, or null while resting or before a run length is known. */
  public Stable<Boolean> predict() {
    // Multi predicts the smallest run length learned so far.
    Stable<Integer> length = lengthWatcher.predict();
    if (last == restValue || length == null) {
      return null;
    }
    // For example, with a learned length of 3 and runLength 2, the run goes on. At 3, the switch
    // back is predicted.
    boolean next = runLength < length.getValue() ? !restValue : restValue;
    return new Multi<Boolean>(Collections.singleton(next));
  }
}
