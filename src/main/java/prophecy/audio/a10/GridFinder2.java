/*
 * Turns event times into candidate grid sizes with a WatcherPool and RelativeDistributionMetric,
 * returning each distribution's average. Besides neighbouring gaps, it also feeds spans that reach
 * back up to maxStep events. The pool from the latest call stays in a field for getObject.
 */
package prophecy.audio.a10;

import cytaren.util.Factory;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a09.GridFinder;
import prophecy.audio.a09.RelativeDistributionMetric;
import prophecy.common.InspectionProxy;
import prophecy.e.e01.Analyzer;
import prophecy.e.e01.WatcherPool;
import prophecy.e.e02.Distribution;
import prophecy.e.e02.DistributionMaker;

public class GridFinder2 implements GridFinder, InspectionProxy, ToTree {

  /**
   * A value of 1 feeds only neighbouring gaps; a value below 1 makes the inner loop feed nothing.
   */
  private int maxStep = 1;

  public GridFinder2(int maxStep) {
    this.maxStep = maxStep;
  }

  public List<Double> getPossibleGridSizes(double[] points) {

    watcherPool = new WatcherPool<Double, Distribution>(new Factory<Analyzer<Double, Distribution>>()
        {
          public Analyzer<Double, Distribution> make() { return new DistributionMaker(); }
        },
        new RelativeDistributionMetric());

    watcherPool.setRadius(0.1);

    for (int i = 1; i < points.length; i++) {
      // Example: with maxStep 2 and points 0.0, 0.5 and 1.0, it feeds 0.5, then 0.5 and 1.0, which
      // is every span of one or two events.
      for (int step = 1; step <= maxStep; step++) {
        // Steps that would reach before the first point are skipped, so early points feed fewer
        // spans.
        if (i-step >= 0) {
          watcherPool.processData(points[i] - points[i - step]); // todo: use LocalExtremum
        }
      }
    }

    List<Double> result = new ArrayList<Double>();
    for (Distribution distribution : watcherPool.getResults()) {
      result.add(distribution.getAverage());
    }
    return result;
  }

  WatcherPool<Double, Distribution> watcherPool;

  public Object getObject() {
    return watcherPool;
  }

  public int getMaxStep() { return maxStep; }

  public void setMaxStep(int maxStep) { this.maxStep = maxStep; }

  /**
   * Reads only maxStep from the tree.
   */
  public GridFinder2(Tree tree) {
    maxStep = tree.getInt("maxStep");
  }

  public Tree toTree() {
    return new Tree(getClass())
        .add("maxStep", maxStep);
  }

}
