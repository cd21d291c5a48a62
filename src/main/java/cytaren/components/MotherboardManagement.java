/*
 * Operations the management component offers: list components, run a script, kill by name.
 */
package cytaren.components;

import java.util.List;

public interface MotherboardManagement {
  public List<ComponentInfo> getComponentInfos();
  public void execute(ConnectScript script) throws IllegalAccessException, InstantiationException, ComponentException;
  public void killComponent(String name);
}
