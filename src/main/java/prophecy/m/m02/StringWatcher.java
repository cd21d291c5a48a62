package prophecy.m.m02;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches strings, and their lengths on the side.
 */
public class StringWatcher extends BaseWatcher<String> {
  private final IntWatcher lengthWatcher = new IntWatcher();
  private final List<String> values = new ArrayList<String>();

  public void feed(String value) {
    super.feed(value);
    lengthWatcher.feed(value.length());
    // Every string is kept so that makeCharsWatcher can replay them, so the list grows with each
    // feed.
    values.add(value);
  }

  public Model<Integer> getLengthModel() {
    return lengthWatcher.getModel();
  }

  /** A watcher of the single characters, fed with every string seen so far. */
  public CharsWatcher makeCharsWatcher() {
    // Built anew on each call from every string seen so far.
    CharsWatcher charsWatcher = new CharsWatcher();
    for (String value : values)
      charsWatcher.feed(value);
    return charsWatcher;
  }
}
