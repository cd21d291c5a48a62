/*
 * Starts an environment around a SourcesAnalyzer and adds an Introducer plus lifeforms tracking
 * the best theory, growth completion and newly released theories.
 */
package prophecy.m.m20;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.ProphecyEnv;

public class M20 {
  
  public static void main(String args[]) {
    SourcesAnalyzer sources = new SourcesAnalyzer();
    ProphecyEnv env = new ProphecyEnv("M20", sources);
    env.add(new Introducer());
    env.add(new BestTheory());
    env.add(new GrowthCompletion());
    env.add(new NewTheories(sources));
    env.showMainFrame();
  }
  
}
