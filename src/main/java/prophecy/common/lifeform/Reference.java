/*
 * Holds one lifeform and is never null: set(null) stores Nobody.get() instead, and every
 * registered listener is told of each real change with the old and new values.
 */
package prophecy.common.lifeform;

import cytaren.util.Errors;
import cytaren.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class Reference {

  private Lifeform value = Nobody.get();
  private List<ReferenceListener> listeners = new ArrayList<ReferenceListener>();

  public Reference() {
  }

  public Lifeform get() {
    return value;
  }

  public void set(Lifeform value) {
    Lifeform oldValue = this.value;
    Lifeform newValue = value == null ? Nobody.get() : value;
    // Compares by identity, so setting the same object again notifies no one.
    if (oldValue != newValue) {
      this.value = newValue;
      for (ReferenceListener listener : listeners)
        try { listener.referenceChanged(this, oldValue, newValue); } catch (Throwable e) {Errors.add(e);}
    }
  }

  public String toString() {
    return ObjectUtil.nice(value);
  }

  public void addReferenceListener(ReferenceListener listener) {
    listeners.add(listener);
  }

  public boolean isNobody() {
    return value == Nobody.get();
  }
}
