package prophecy.t.t04;

import cytaren.util.IRunnable;

import prophecy.m.m30.Expander;

/**
 * Expansion utilities 2: running runnables for their result, and finding an object of a given
 * class in an object's expansion chain.
 */
public class ExUtil2 {
  /** The result of an IRunnable; any other object (also null) comes back as it is. */
  public static Object runIfRunnable(Object o) {
    if (!(o instanceof IRunnable)) return o;
    try {
      return ((IRunnable<?>) o).run();
    } catch (RuntimeException e) {
      // Unchecked exceptions pass through as they are; checked ones are wrapped.
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** The first object of class c in the expansion chain of o (o first), or null. */
  public static <C> C convert(Object o, Class<C> c) {
    Expander expander = new Expander(o);
    while (expander.hasMoreElements()) {
      Object x = expander.nextElement();
      if (c.isInstance(x)) return c.cast(x);
    }
    return null;
  }

  public static <C> C runAndConvert(Object o, Class<C> c) {
    // A runnable's result is converted, not the runnable itself.
    return convert(runIfRunnable(o), c);
  }
}
