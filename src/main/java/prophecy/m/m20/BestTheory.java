/*
 * On each idle pass, picks the peer theory with the most examples as the current best and logs
 * every change of leader.
 */
package prophecy.m.m20;

import prophecy.common.lifeform.Lifeform;

public class BestTheory extends Lifeform {
  
  private TheoryLF bestTheory;
  
  //  -----------------------------------------------------------
  
  protected void idleImpl() {
    super.idleImpl();
    for (TheoryLF theory : getPeers(TheoryLF.class)) {
      // A theory replaces the leader only with strictly more examples, so on a tie the earlier
      // leader stays.
      if (bestTheory == null ||
          theory != bestTheory && theory.getExamples().size() > bestTheory.getExamples().size())
        setBestTheory(theory);
    }
  }
  
  public TheoryLF getBestTheory() {
    return bestTheory;
  }
  
  public void setBestTheory(TheoryLF bestTheory) {
    this.bestTheory = bestTheory;
    log("New best theory: " + bestTheory);
  }
  
}
