/*
 * Records the time of the last released TheoryLF, reported by the analyzer through the
 * release-listener hook, and shows in toString how many seconds have passed since then.
 */
package prophecy.m.m20;

import cytaren.util.StringUtil;

import prophecy.common.lifeform.ReleaseEvent;
import prophecy.common.lifeform.Time;

public class NewTheories extends FlagLF implements ReleaseListener {
  
  private Time lastEvent;
  
  // -----------------------------------------------------------
  
  public NewTheories(SourcesAnalyzer sources) {
    // Registration happens once, at construction, against the analyzer passed in.
    sources.addReleaseListener(this);
  }
  
  public void lifeformReleased(ReleaseEvent evt) {
    if (evt.getProduct() instanceof TheoryLF) noteChange();
  }
  
  private void noteChange() {
    lastEvent = getCurrentTime();
  }
  
  protected void idleImpl() {
    super.idleImpl();
    Time time = getCurrentTime();
    // The first idle pass starts the clock, so before any theory is released the elapsed time
    // counts from that pass.
    if (lastEvent == null) lastEvent = time;
  }
  
  public String toString() {
    return lastEvent == null ? "NewTheories" : 
        "NewTheories | " + StringUtil.formatDouble(getCurrentTime().getSeconds() - lastEvent.getSeconds(), 1) + " s";
  }

}
