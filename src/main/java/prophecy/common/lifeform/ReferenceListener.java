/*
 * Callback that Reference.set invokes after its value changes, receiving the reference, the old
 * lifeform and the new one.
 */
package prophecy.common.lifeform;

public interface ReferenceListener {
  void referenceChanged(Reference source, Lifeform oldValue, Lifeform newValue);
}
