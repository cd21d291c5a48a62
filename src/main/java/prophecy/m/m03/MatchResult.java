/*
 * A Lifeform carrying one boolean, fixed at construction and read back through isMatch.
 */
package prophecy.m.m03;

import prophecy.common.lifeform.Lifeform;

public class MatchResult extends Lifeform {
boolean match;

public MatchResult(boolean match) {
  this.match = match;
  }

public boolean isMatch() {
  return match;
  }
}
