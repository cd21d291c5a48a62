/*
 * The buckets that getCategory assigns each character to.
 */
package prophecy.e.e01;

public enum CharCategory {
  alpha, num, space, other
}
