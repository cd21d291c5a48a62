/*
 * Initialises Prophecy, then shows an ObjectInfoSheet for one string item.
 */
package prophecy.p.p04;

import prophecy.common.Prophecy;

public class TestObjectInfo {
  public static void main(String[] args) {
    Prophecy.init();

    ObjectInfo info = new ObjectInfo();
    info.addItem("string", "a string");

    new ObjectInfoSheet(info).showFrame();
  }
}
