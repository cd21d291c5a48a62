/*
 * Converts any object into a value of type A through get.
 */
package prophecy.p.p04;

public interface Converter<A> {
  A get(Object o);
}
