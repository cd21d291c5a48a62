/*
 * Callback receiving the event when a lifeform releases a product.
 */
package prophecy.m.m20;

import prophecy.common.lifeform.ReleaseEvent;

public interface ReleaseListener {

  public void lifeformReleased(ReleaseEvent evt);
  
}
