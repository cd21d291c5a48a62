/*
 * Tests whether an object is an instance of a class, searching recursively through nested Union
 * parts; a null object yields false.
 */
package prophecy.t.t01;

public class UnionUtil {
  public static boolean contains(Object o, Class aClass) {
    if (aClass.isInstance(o)) {
      return true;
    } else {
      if (o instanceof Union) {
        Union union = (Union) o;
        for (Object part : union.getParts()) {
          if (contains(part, aClass)) {
            return true;
          }
        }
      }
      return false;
    }
  }
}
