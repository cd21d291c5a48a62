/*
 * Far view of a component, whose init is called asynchronously and returns a promise.
 */
package cytaren.components;

import cytaren.vats.FarReference;
import cytaren.vats.Promise;

public interface Component_far extends FarReference {
  public Promise<Void> init();
}
