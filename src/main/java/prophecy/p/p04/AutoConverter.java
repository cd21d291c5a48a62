package prophecy.p.p04;

import prophecy.common.PersistentTree;
import prophecy.omnivore.o.o01.CastSpec;

/**
 * A Converter that turns a raw object into one of the resultClass by asking
 * the User for help with a CastSpec.
 */
public class AutoConverter<A> implements Converter<A> {
  //=============================================================================================
  // FIELDS

  private Class<A> resultClass;

  //=============================================================================================
  // CONSTRUCTION

  public AutoConverter(PersistentTree tree, Class<A> resultClass) {
    // Only the result class is kept; the tree argument is accepted but not stored.
    this.resultClass = resultClass;
  }

  //=============================================================================================
  // INTERFACE

  public A get(Object o) {
    // Blocks the calling thread until the user supplies an implementation; a cancelled search
    // surfaces as a SearchCancelledException from User.help rather than a null return.
    return User.help(this, new CastSpec(o, resultClass));
  }

  //=============================================================================================
  // PRIVATE

  private class Get {
    private Object object;

    public Get(Object o) {
      object = o;
    }

    public Object getObject() {
      return object;
    }
  }
}
