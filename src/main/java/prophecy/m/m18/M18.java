/*
 * Opens a ProphecyEnv window around a new instance of the ulf handler class.
 */
package prophecy.m.m18;

import prophecy.common.lifeform.ProphecyEnv;

public class M18 {
  public static void main(String[] args) {
    new ProphecyEnv(new UlfHandlerMaker().make()).showMainFrame();
  }
}
