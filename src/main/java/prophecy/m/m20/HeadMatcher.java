/*
 * Proposes a BeginsWith claim from the common prefix of two texts, or returns null when even their
 * first characters differ.
 */
package prophecy.m.m20;

public class HeadMatcher implements PairMatcher {
  
  public Assertion match(SourceFile source1, SourceFile source2) {
    String headMatch = headMatch(source1.getText(), source2.getText());
    if (headMatch.length() != 0) return new BeginsWith(headMatch);
    return null;
  }
  
  private String headMatch(String s1, String s2) {
    int i = 0;
    int minLength = Math.min(s1.length(), s2.length());
    while (i < minLength && s1.charAt(i) == s2.charAt(i)) i++;
    return s1.substring(0, i);
  }
  
}
