package prophecy.e.e01;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.Factory;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.common.Visualizable;

/** An incremental pattern matcher that tests the "fit" of each new data item
 *  with what has been seen before. Calculates a typical distribution of some
 *  feature of a series of data (A objects) like character frequencies (B).
 *  
 *  We gather the data in a rolling log of limited length.
 */
public class Watcher<A, B> implements Displayable, InspectableParent, Visualizable {
  /**
   * The log keeps only the most recent ten items.
   */
  private int logLimit = 10;
  private final ArrayList<A> rollingLog = new ArrayList<A>();
  private Factory<Analyzer<A, B>> analyzerFactory;
  private Metric<B> metric;
  /**
   * Counts every item ever processed, including those dropped from the log.
   */
  private int count;
  private B cachedLogResult;
  
  public Watcher(Factory<Analyzer<A, B>> analyzerFactory, Metric<B> metric) {
    this.analyzerFactory = analyzerFactory;
    this.metric = metric;
  }

  public void processData(A a) {
    count++;
    // Invalidates the cached analysis so the next read reflects the new log.
    cachedLogResult = null;
    rollingLog.add(a);
    if (rollingLog.size() > logLimit)
      rollingLog.remove(0);
  }
  
  /**
   * Compares the item alone against the whole log without adding it to the log.
   */
  public double getDistanceToLog(A a) {
    B logResult = getResult();
    Analyzer<A, B> analyzer = analyzerFactory.make();
    analyzer.addData(a);
    double distance = metric.getDistance(logResult, analyzer.getResult());
    return distance;
  }
  
  public B getResult() {
    // Null means stale; an analyzer that returns null is recomputed on every call.
    if (cachedLogResult == null)
      cachedLogResult = getLogAnalyzer().getResult();
    return cachedLogResult;
  }
  
  private Analyzer<A, B> getLogAnalyzer() {
    // A fresh analyzer every time, since analyzers only accumulate and cannot forget dropped
    // items.
    Analyzer<A,B> analyzer = analyzerFactory.make();
    for (A a : rollingLog)
      analyzer.addData(a);
    return analyzer;
  }

  /** Dump the raw data and its analysis. */
  public void display(Display display) {
    display.putnl("Rolling log:").indent();
    for (A a : rollingLog)
      display.put(a).nl();
    display.unindent();
    display.putnl("Analysis:").indent();
    display.putnl(getResult());
    display.unindent();
  }
  
  public List<InspectionNode> getInspectionChildren() {
    ArrayList<InspectionNode> children = new ArrayList<InspectionNode>();
    children.add(new InspectionNode("count", count));
    children.add(new InspectionNode("result", getResult()));
    for (int i = 0; i < rollingLog.size(); i++) {
      A a = rollingLog.get(i);
      children.add(new InspectionNode("log #" + (i+1), a));
    }
    return children;
  }
  
  public int getCount() { return count; }

  public JComponent visualize() {
    B result = getResult();
    // Returns null when the result cannot draw itself.
    if (result instanceof Visualizable)
      return ((Visualizable) result).visualize(); 
    else
      return null;
  }
}
