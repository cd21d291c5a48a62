package prophecy.m.m21;

import javax.swing.JComponent;

import prophecy.m.m02.Report;
import prophecy.m.m02.Typewriter;

import prophecy.common.lifeform.Lifeform;

/**
 * A lifeform holding a written report, which it shows when visualized.
 */
public class ReportLF extends Lifeform {
  
  private Report report;
  
  // -----------------------------------------------------------
  
  public void setReport(Typewriter typewriter) {
    // Takes the typewriter's report as it is at this call.
    report = typewriter.getReport();
  }
  
  public JComponent visualize() {
    // Before setReport, or with a null report, there is nothing to show and null is returned.
    return report == null ? null : report.asComponent();
  }
  
}
