package prophecy.m.m02;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches each character position of strings on its own.
 */
public class CharsWatcher {
  private final List<BaseWatcher<String>> charWatchers = new ArrayList<BaseWatcher<String>>();

  public void feed(String value) {
    for (int pos = 0; pos < value.length(); pos++) {
      // Positions are reached in order, so the list grows by at most one entry per step and
      // get(pos) always exists.
      if (pos == charWatchers.size())
        charWatchers.add(new BaseWatcher<String>());
      charWatchers.get(pos).feed(value.substring(pos, pos + 1));
    }
  }

  /** The watcher of one position; one that has seen nothing when no string was that long. */
  public BaseWatcher<String> getCharWatcher(int pos) {
    // The fresh watcher is not stored, so feeding it changes nothing here.
    return pos < charWatchers.size() ? charWatchers.get(pos) : new BaseWatcher<String>();
  }
}
