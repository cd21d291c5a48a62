package prophecy.t.t08;

import cytaren.util.Lizt;

import java.util.Collection;

/**
 * A thread-safe collection of objects in the order they were added; the same object may be in it
 * more than once. Readers take snapshots.
 */
public class Bag<T> {
  private Lizt<T> items = new Lizt<T>();

  public synchronized void add(T item) {
    items.add(item);
  }

  public synchronized void addAll(Collection<? extends T> c) {
    items.addAll(c);
  }

  /** Removes one occurrence. */
  public synchronized void remove(Object item) {
    items.remove(item);
  }

  public synchronized void clear() {
    items.clear();
  }

  /** A copy; later changes to the bag don't show in it. */
  public synchronized Lizt<T> getSnapshot() {
    return new Lizt<T>(items);
  }
}
