/*
 * A claim together with the source files it holds for. Once introduced to a SourcesList it starts
 * ExhaustingGrowth, which tests every source one per idle pass and then marks growth complete; the
 * example list only grows and never holds a file twice.
 */
package prophecy.m.m20;

import cytaren.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;

public class TheoryLF extends Lifeform {
  
  private Assertion assertion;
  private List<SourceFile> examples = new ArrayList<>();
  private SourcesList allSources;

  private boolean growthComplete;
  
  // -----------------------------------------------------------
  
  public TheoryLF(Assertion assertion) {
    this.assertion = assertion;
  }
  
  public void introduce(Lifeform lifeform) {
    super.introduce(lifeform);
    // Only the first SourcesList introduced is adopted, so growth is not restarted by later
    // introductions.
    if (lifeform instanceof SourcesList && allSources == null) setAllSources((SourcesList) lifeform);
  }
  
  public void addExample(SourceFile file) {
    // Files the assertion rejects are skipped without notice, so a new theory may end up with
    // fewer than its two seed files.
    if (!examples.contains(file) && assertion.holdsFor(file.getText())) {
      examples.add(file);
    }
  }
  
  // -----------------------------------------------------------
  
  public Assertion getAssertion() {
    return assertion;
  }
  
  public List<SourceFile> getExamples() {
    return examples;
  }
  
  public String toString() {
    return "Theory [" + examples.size() + "]: " + ObjectUtil.nice(assertion);
  }
  
  public void setAllSources(SourcesList allSources) {
    this.allSources = allSources;
    setActivity(new ExhaustingGrowth());
  }
  
  public class RandomGrowth extends Activity {
    
    protected void idleImpl() throws Exception {
      if (allSources != null) {
        // Adds at most one random source per idle pass and has no end condition of its own.
        SourceFile file = getRandomizer().oneOf(allSources.getSources());
        if (file != null) addExample(file);
      }
    }
    
  }
  
  public class ExhaustingGrowth extends Activity {
    
    private Iterator<SourceFile> iterator;
    
    public ExhaustingGrowth() {
      // The iterator is taken at construction, so allSources must already be set, and the list
      // must not change while the pass runs.
      iterator = allSources.getSources().iterator();
    }
    
    protected void idleImpl() throws Exception {
      if (iterator.hasNext()) {
        SourceFile next = iterator.next();
        addExample(next);
      }
      else {
        // Reached only after every source has been tried; this is the flag GrowthCompletion reads.
        growthComplete = true;
        done();
      }
    }

  }

  public boolean isGrowthComplete() {
    return growthComplete;
  }
  
}
