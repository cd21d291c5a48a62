/*
 * Callback notified when an environment gains a new inhabitant.
 */
package prophecy.m.m03;

import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Lifeform;

public interface EnvironmentListener {
  public void newInhabitant(Environment environment, Lifeform object);
}
