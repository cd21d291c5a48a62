/*
 * A Subset that contains everything; it accepts every item.
 */
package prophecy.audio.a03;

import prophecy.common.Subset;

public class FullSet<A> implements Subset<A> {
  /** @return true */
  public boolean contains(A item) {
    return true;
  }
}
