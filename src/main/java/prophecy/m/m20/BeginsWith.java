package prophecy.m.m20;

import cytaren.util.StringUtil;

/**
 * The claim that a source text begins with a given prefix. Equal prefixes make equal claims.
 */
public class BeginsWith extends Assertion {
  
  private String prefix;
  
  // -----------------------------------------------------------
  
  public BeginsWith(String prefix) {
    this.prefix = prefix;
  }
  
  public boolean holdsFor(String sourceText) {
    // Case-sensitive; an empty prefix holds for every text.
    return sourceText.startsWith(prefix);
  }
  
  public boolean equals(Object o) {
    // Compares prefixes exactly, in step with hashCode below.
    return o instanceof BeginsWith && ((BeginsWith) o).prefix.equals(prefix);
  }
  
  public int hashCode() {
    return prefix.hashCode();
  }
  
  public String toString() {
    return "begins with " + StringUtil.quoteAbbreviated(prefix);
  }
  
}
