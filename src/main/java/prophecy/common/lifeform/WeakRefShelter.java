/*
 * Homeless shelter that keeps lifeforms as WeakHashMap keys, so it does not keep them alive. Once
 * a lifeform is garbage-collected, it drops out of the size and the inhabitant list.
 */
package prophecy.common.lifeform;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class WeakRefShelter extends HomelessShelter {
  private WeakHashMap<Lifeform, Object> map = new WeakHashMap<Lifeform, Object>();

  public synchronized void add(Lifeform lifeform) {
    // The value is only a marker, because only the keys are used.
    map.put(lifeform, "");
  }

  public synchronized void remove(Lifeform lifeform) {
    map.remove(lifeform);
  }

  public synchronized String toString() {
    return "Homeless shelter [" + map.size() + "]";
  }
  
  public synchronized List<Lifeform> getInhabitants() {
    // Returns a copy made under the lock, so callers can iterate it without holding the shelter.
    return new ArrayList<Lifeform>(map.keySet());
  }
  
}
