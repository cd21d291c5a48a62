package prophecy.e.e03;

import java.util.List;

/** For convenience, we expect the candidates to be present in a
 *  list, rather than exposing a more complex enumeration mechanism.
 */
public interface CuckooSpotter<A> {
  /** @return index of candidate that is most likely different. */
  int guess(List<A> candidates);
}
