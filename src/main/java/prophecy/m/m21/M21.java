/*
 * Starts an environment around a SourcesAnalyzer with an Introducer and a reporter that writes one
 * report per theory it meets.
 */
package prophecy.m.m21;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.ProphecyEnv;
import prophecy.m.m20.SourcesAnalyzer;

public class M21 {
  
  public static void main(String args[]) {
    SourcesAnalyzer sources = new SourcesAnalyzer();
    ProphecyEnv env = new ProphecyEnv("M21", sources);
    env.add(new Introducer());
    env.add(new TheoryReporter(sources));
    env.showMainFrame();
  }
  
}
