/*
 * Holds one boolean flag that subclasses update on their idle passes, and logs a change only when
 * the value actually flips.
 */
package prophecy.m.m20;

import prophecy.common.lifeform.Lifeform;

public class FlagLF extends Lifeform {
  
  private boolean flag;
  
  // -----------------------------------------------------------
  
  public void setFlag(boolean newState) {
    if (newState != flag) {
      log("New state: " + newState);
      flag = newState;
    }
  }
  
  public boolean isSet() {
    return flag;
  }
  
  public String toString() {
    return getShortenedClassName() + " | " + flag;
  }
  
}
