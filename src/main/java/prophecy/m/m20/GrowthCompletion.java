/*
 * Sets its flag when every peer theory reports growth complete; with no peer theories at all, the
 * scan also yields true.
 */
package prophecy.m.m20;

public class GrowthCompletion extends FlagLF {
  
  protected void idleImpl() {
    super.idleImpl();
    setFlag(scan());
  }
  
  private boolean scan() {
    for (TheoryLF theory : getPeers(TheoryLF.class))
      if (!theory.isGrowthComplete()) return false;
    return true;
  }
  
}
