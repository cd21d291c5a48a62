/*
 * Takes up each idle turn by sleeping for 500 ms.
 */
package prophecy.m.m05;

import cytaren.util.MultiCoreUtil;

import prophecy.common.lifeform.Lifeform;

public class Timewaster extends Lifeform {
   public Timewaster() {
   }

   public void idleImpl() {
      MultiCoreUtil.sleep(500L);
   }
}
