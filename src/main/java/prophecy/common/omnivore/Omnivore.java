/*
 * reduce applies runIfRunnable again and again until it returns the very same object, and reduceTo
 * converts that final object to the requested type.
 */
package prophecy.common.omnivore;

import prophecy.t.t04.ExUtil2;

/** Reduces everything to non-facaded. */
public class Omnivore extends ExUtil2 {

  static public Object reduce(Object object) {
    while (true) {
      Object o = runIfRunnable(object);
      // Identity comparison: the loop ends only when runIfRunnable hands back the same instance it
      // was given.
      if (o == object)
        return o;
      else
        object = o;
    }
  }

  static public <C> C reduceTo(Object object, Class<C> type) {
    return ExUtil2.convert(reduce(object), type);
  }
}
