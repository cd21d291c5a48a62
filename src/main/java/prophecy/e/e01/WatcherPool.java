package prophecy.e.e01;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.Factory;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;

/** An incremental pattern matcher that generates and saves characteristic
 *  descriptions of the data so far. Each data item gets a distance to the
 *  nearest watcher. If it is at least the spawn threshold, a new watcher is
 *  spawned. In the end, we get a number of watchers, each representing a
 *  cluster of similar data.
 */
public class WatcherPool<A, B> implements Displayable, InspectableParent {
  /**
   * Only consulted when exclusive is false.
   */
  private double radius = 0.5; // in non-exclusive mode, watchers closer than this also take the data
  private Factory<Watcher<A, B>> watcherFactory;
  private final ArrayList<Watcher<A, B>> watchers = new ArrayList<Watcher<A, B>>();
  /**
   * The spawn test uses at-least, so a distance exactly at the threshold spawns.
   */
  private double spawnThreshold = .5;
  /**
   * When exclusive, only the single closest watcher absorbs the item.
   */
  private boolean exclusive = true;
  
  
  public WatcherPool(Factory<Watcher<A, B>> watcherFactory) {
    this.watcherFactory = watcherFactory;
  }

  public WatcherPool(final Factory<Analyzer<A, B>> analyzerFactory, final Metric<B> metric) {
    watcherFactory = 
      new Factory<Watcher<A, B>>() {
        public Watcher<A, B> make() {
          return new Watcher<A, B>(analyzerFactory, metric);
        }
      };
  }
  
  /** @return distance to nearest log. */
  public double processData(A a) {
    // This call already feeds the item to matching watchers, so the spawn is an addition, not a
    // replacement.
    double minDistance =  getMinDistance(a);
    if (decideSpawn(minDistance)) {
      // The new watcher starts with this item as its only log entry.
      Watcher<A, B> watcher = watcherFactory.make();
      watcher.processData(a);
      watchers.add(watcher);
    }
    return minDistance;
  }
  
  public double getMinDistance(A a) {
    // Sentinel for an empty pool; well above the default threshold, so the first item always
    // spawns.
    double minDistance = 1e6;
    Watcher<A, B> closestWatcher = null;
    for (Watcher<A, B> watcher : watchers) {
      // Distance is measured before any watcher is fed in this pass, except earlier ones in
      // non-exclusive mode.
      double distance = watcher.getDistanceToLog(a);
      // Non-exclusive feeding happens inside the loop, so several watchers may absorb the same
      // item.
      if (!exclusive && distance <radius)
        watcher.processData(a);
      // On ties the earlier watcher is kept, since the comparison is strict.
      if (closestWatcher == null || distance < minDistance) {
        minDistance = distance;
        closestWatcher = watcher;
      }
    }
    // Feeding after the loop keeps the closest watcher's distance unaffected by this item.
    if (exclusive && closestWatcher != null)
      closestWatcher.processData(a);
    return minDistance;
  }
  
  private boolean decideSpawn(double minDistance) {
    return minDistance >= spawnThreshold;
  }
  
  public int getSize() { return watchers.size(); }
  
  public void display(Display display) {
    for (int i = 0; i < watchers.size(); i++) {
      Watcher<A, B> watcher = watchers.get(i);
      display.beginSection("Watcher " + (i + 1) + " of " + watchers.size());
      watcher.display(display);
      display.endSection();
    }
  }
  
  public List<InspectionNode> getInspectionChildren() {
    ArrayList<InspectionNode> children = new ArrayList<InspectionNode>();
    for (int i = 0; i < watchers.size(); i++) {
      Watcher<A, B> watcher = watchers.get(i);
      children.add(new InspectionNode("Watcher " + (i+1), watcher));
    }
    return children;
  }

  public double getSpawnThreshold() {
    return spawnThreshold;
  }

  public void setSpawnThreshold(double spawnThreshold) {
    this.spawnThreshold = spawnThreshold;
  }
  
  /**
   * Each call may recompute stale watcher results.
   */
  public List<B> getResults() {
    List<B> results = new ArrayList<B>();
    for (Watcher<A, B> watcher : watchers)
      results.add(watcher.getResult());
    return results;
  }

  public double getRadius() {
    return radius;
  }

  public void setRadius(double radius) {
    this.radius = radius;
  }
}
