/*
 * A baseline spotter that picks an index by chance, given the candidate count.
 */
package prophecy.e.e03;

import cytaren.util.RealRandomizer;

import java.util.List;

public class RandomGuess<A> implements CuckooSpotter<A> {
  public int guess(List<A> candidates) {
    return new RealRandomizer().random(candidates.size());
  }
}
