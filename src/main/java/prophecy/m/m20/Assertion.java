/*
 * A claim about a source text; subclasses decide whether it holds.
 */
package prophecy.m.m20;

public abstract class Assertion {
  public abstract boolean holdsFor(String sourceText);
}
