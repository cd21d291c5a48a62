/*
 * Feeds the gap between each pair of neighbouring event times into a WatcherPool of distributions
 * compared by RelativeDistributionMetric, and returns the average of each resulting distribution
 * as a candidate grid size. A new pool is built on every call and kept in a field, so getObject
 * exposes the pool from the latest call, or null before any call.
 */
package prophecy.audio.a09;

import cytaren.util.Factory;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.InspectionProxy;
import prophecy.e.e01.Analyzer;
import prophecy.e.e01.WatcherPool;
import prophecy.e.e02.Distribution;
import prophecy.e.e02.DistributionMaker;

public class GridFinder1 implements GridFinder, InspectionProxy, ToTree {

  public List<Double> getPossibleGridSizes(double[] points) {

    watcherPool = new WatcherPool<Double, Distribution>(new Factory<Analyzer<Double, Distribution>>()
        {
          public Analyzer<Double, Distribution> make() { return new DistributionMaker(); }
        },
        new RelativeDistributionMetric());

    // The radius is measured in the metric's units, a fraction of the first average: for example,
    // averages of 0.50 s and 0.54 s are 0.08 apart.
    watcherPool.setRadius(0.1);

    // Fewer than two points feed no gaps at all.
    for (int i = 1; i < points.length; i++) {
      watcherPool.processData(points[i] - points[i-1]); // todo: use LocalExtremum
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


  public GridFinder1() {
  }

  /**
   * Holds no settings, so the tree carries only the class.
   */
  public GridFinder1(Tree tree) {
  }

  public Tree toTree() {
    return new Tree(getClass());
  }
}
