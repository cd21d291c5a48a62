/*
 * Builds a one-time report on a theory in its constructor. It tests the claim against every loaded
 * source, then fills a data sheet with the claim, the data-set size, the positive and negative
 * counts and an incidence word. It then renders the sheet as HTML through a Typewriter;
 * collectData must run before writeReport, or the table comes out empty.
 */
package prophecy.m.m21;

import cytaren.util.ObjectUtil;
import cytaren.util.StringUtil;

import prophecy.m.m02.Typewriter;
import prophecy.m.m20.SourceFile;
import prophecy.m.m20.SourcesList;
import prophecy.m.m20.TheoryLF;

public class TheoryReport extends ReportLF {
  
  private SourcesList sources;
  private TheoryLF theory;
  
  private DataSheet dataSheet = new DataSheet();
  
  // -----------------------------------------------------------
  
  public TheoryReport(SourcesList sources, TheoryLF theory) {
    this.sources = sources;
    this.theory = theory;
    collectData();
    writeReport();
  }

  private void collectData() {
    int positives = countPositiveExamples();
    // Negatives are derived rather than tested: 10 sources with 7 matches give 3.
    int negatives = sources.getSources().size() - positives;
    dataSheet.addItem("Claim", ObjectUtil.nice(theory.getAssertion()));
    dataSheet.addItem("Data set", StringUtil.n(sources.getSources().size(), " text file"));
    dataSheet.addItem("Positive examples", String.valueOf(positives));
    dataSheet.addItem("Negative examples", String.valueOf(negatives));
    // Zero negatives classify as "always", so a claim matching every file reads that way.
    String incidence = new IncidenceClassifier().getIncidence(positives, negatives);
    dataSheet.addItem("True?", incidence);
  }
  
  /**
   * Counts matches over all sources afresh instead of using the theory's example list, which may
   * still be growing.
   */
  private int countPositiveExamples() {
    int positives = 0;
    for (SourceFile sf : sources.getSources())
      if (theory.getAssertion().holdsFor(sf.getText())) positives++;
    return positives;
  }
  
  private void writeReport() {
    Typewriter typewriter = new Typewriter();
    typewriter.addHeading("Theory report");
    dataSheet.render(typewriter);
    // The report is fixed at construction and is not refreshed when the theory gains examples
    // later.
    setReport(typewriter);
  }
  
  public TheoryLF getTheory() {
    return theory;
  }
  
  public String toString() {
    return "Report about theory " + theory.getObjectID();
  }
  
}
