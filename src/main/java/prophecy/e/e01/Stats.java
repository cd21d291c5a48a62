/*
 * Holds a float weight per object in a hash map, filled by hand or from multiset counts.
 * normalized rescales the weights to sum to 1, and display lists them heaviest first. Objects that
 * are absent read as 0.
 */
package prophecy.e.e01;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.MultiSet;
import cytaren.util.StdOutDisplay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A container for statistics, like objects and their (relative) frequencies.
 *  Statistics objects can be compared using StatsUtil.getDistance.
 */
public class Stats<A> implements Displayable {
  Map<A, Float> table = new HashMap<A, Float>();
  public Stats() {}
  
  public Stats(MultiSet<A> multiSet) {
    for (A a : multiSet.asSet())
      put(a, multiSet.get(a));
  }

  public void put(A a, float freq) { table.put(a, freq); }
  
  /**
   * Absent keys give 0 through unbox, so callers need no containment check.
   */
  public float get(A a) { return unbox(table.get(a)); }
  
  private float unbox(Float f) { return f != null? f : 0; }
  
  public void display(Display display) {
    for (A a : elementsByDescFrequency())
      display.put(a).put(": ").put(table.get(a)).nl();
  }
  
  private List<A> elementsByDescFrequency() {
    ArrayList<A> list = new ArrayList<A>(table.keySet());
    Collections.sort(
        list,
        new Comparator<A>() {
          public int compare(A a, A b) {
            float x = table.get(a);
            float y = table.get(b);
            // The comparison is reversed to sort in descending order: with x=1 and y=3 it returns
            // 1, so b comes first.
            return x<y? 1 : x==y? 0 : -1;
          } 
        });
    return list;
  }
  
  public float getTotal() {
    float sum = 0;
    for (Float f : table.values()) sum += f;
    return sum;
  }
  
  public Stats<A> normalized() { 
    float total = getTotal();
    // A zero total returns this same object rather than a copy, which avoids dividing by zero;
    // empty stats end up here.
    if (total == 0)
      return this;
    else {
      Stats<A> stats = new Stats<A>();
      for (A a : table.keySet())
        stats.put(a, table.get(a) / total);
      return stats;
    }
  }

  public static void main(String[] args) {
    Stats<String> stats = new Stats<String>();
    stats.put("world", 1f);
    stats.put("hello", 3f);
    // Prints hello: 0.75 before world: 0.25.
    stats.normalized().display(new StdOutDisplay());
  }

  public Collection<A> getObjects() {
    // Returns the map's live key view, so later puts show through it.
    return table.keySet();
  }
}
