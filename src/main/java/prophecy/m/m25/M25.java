/*
 * Builds a step list holding the check for the m24 folder under Prophecy's memory directory.
 */
package prophecy.m.m25;

import prophecy.common.Prophecy;

public class M25 {

  public static void main(String[] args) {
    Steps sequence = new Steps();
    sequence.add(new FindBaseDirectory(Prophecy.memoryDir() + "m24").getStep());
  }

}
