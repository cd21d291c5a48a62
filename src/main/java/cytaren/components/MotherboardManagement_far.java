/*
 * Asynchronous mirror of MotherboardManagement; each call returns a promise instead of a value or
 * checked exception.
 */
package cytaren.components;

import cytaren.vats.Promise;

import java.util.List;

public interface MotherboardManagement_far {
  public Promise<List<ComponentInfo>> getComponentInfos();
  public Promise<Void> execute(ConnectScript script);
  public Promise<Void> killComponent(String name);
}
