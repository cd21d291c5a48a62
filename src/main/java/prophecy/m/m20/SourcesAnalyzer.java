/*
 * Loads the Java files of one fixed directory, then keeps picking two random distinct files and a
 * random matcher to propose claims, releasing each new claim as a TheoryLF seeded with both files.
 * Loading swaps itself for Thinking once all texts are read, and the loaded list is shared with
 * theories through SourcesList.
 */
package prophecy.m.m20;

import cytaren.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;

public class SourcesAnalyzer extends Lifeform implements SourcesList {
  
  private List<PairMatcher> pairMatchers = new ArrayList<PairMatcher>();
  
  private List<SourceFile> sources = new ArrayList<>();
  
  // -----------------------------------------------------------
  
  public SourcesAnalyzer() {
    pairMatchers.add(new HeadMatcher());
    setActivity(new Loading());
  }
  
  public class Loading extends Activity {
    
    protected void runOnce() throws Exception {
      // The path is relative to the working directory; idle() is called here so the scan has run
      // before getFiles is read.
      JavaSrcDir srcdir = new JavaSrcDir(new File("src/main/java/prophecy/m/m19"));
      srcdir.idle();
      List<File> files = srcdir.getFiles();
      if (files == null) {
        error("No file list");
        return;
      }
      for (File file : files)
        sources.add(new SourceFile(file.getName(), FileUtil.loadTextFile(file)));
      // Thinking is installed only after every file has been added, so random picks never see a
      // partial list.
      SourcesAnalyzer.this.setActivity(new Thinking());
    }
    
  }
  
  public List<SourceFile> getSources() {
    return sources;
  }
  
  public class Thinking extends Activity {
    
    protected void idleImpl() throws Exception {
      SourceFile source1 = getRandomizer().oneOf(sources);
      SourceFile source2 = getRandomizer().oneOf(sources);
      // Drawing the same file twice would compare a text with itself, so such a draw is skipped.
      if (source1 == source2) return;
      PairMatcher pairMatcher = getRandomizer().oneOf(pairMatchers);
      Assertion assertion = pairMatcher.match(source1, source2);
      if (assertion != null) releaseTheory(source1, source2, assertion);
    }
    
  }
  
  public void releaseTheory(SourceFile s1, SourceFile s2, Assertion assertion) {
    TheoryLF theory = new TheoryLF(assertion);
    // addExample tests the assertion itself, so a seed file it rejects is simply not recorded.
    theory.addExample(s1);
    theory.addExample(s2);
    releaseTheory(theory);
  }
  
  public void releaseTheory(TheoryLF theory) {
    // A theory whose assertion equals an existing peer's is dropped, so sameness depends on the
    // Assertion subclass's equals.
    for (Lifeform peer : getPeers()) {
      if (peer instanceof TheoryLF && ((TheoryLF) peer).getAssertion().equals(theory.getAssertion()))
        return;
    }
    release(theory);
  }
  
}
