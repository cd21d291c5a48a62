/*
 * Releases a TheoryReport for each TheoryLF it is introduced to, unless a peer report already
 * covers that theory.
 */
package prophecy.m.m21;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m20.SourcesList;
import prophecy.m.m20.TheoryLF;

public class TheoryReporter extends Lifeform {
  
  private SourcesList sources;
  
  // -----------------------------------------------------------
  
  public TheoryReporter(SourcesList sources) {
    this.sources = sources;
  }
  
  public void introduce(Lifeform other) {
    super.introduce(other);
    // The report counts the sources loaded at the moment of introduction.
    if (other instanceof TheoryLF && !reportExists((TheoryLF) other))
      release(new TheoryReport(sources, (TheoryLF) other));
  }

  private boolean reportExists(TheoryLF theory) {
    for (Lifeform peer : getPeers())
      if (peer instanceof TheoryReport && ((TheoryReport) peer).getTheory().equals(theory)) return true;
    return false;
  }
  
}
