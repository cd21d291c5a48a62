/*
 * A Subset that contains nothing; it rejects every item.
 */
package prophecy.audio.a03;

import prophecy.common.Subset;

public class EmptySet<A> implements Subset<A> {
  /** @return false */
  public boolean contains(A item) {
    return false;
  }
}
