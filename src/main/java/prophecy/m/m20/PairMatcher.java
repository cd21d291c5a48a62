/*
 * Compares two source files and returns a claim they share, or null.
 */
package prophecy.m.m20;

public interface PairMatcher {
  
  public Assertion match(SourceFile sf1, SourceFile sf2);
  
}
