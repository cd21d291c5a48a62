/*
 * Checks that RevolvingSuccessMeter starts at zero, counts one correct out of one after add(true),
 * and then two total with one correct after add(false).
 */
package prophecy.video.v11;

import junit.framework.TestCase;

import prophecy.common.RevolvingSuccessMeter;

public class SuccessMeterTest extends TestCase {

  private RevolvingSuccessMeter meter;

  public void test() {
    meter = new RevolvingSuccessMeter();
    check(0, 0);
    meter.add(true);
    check(1, 1);
    meter.add(false);
    check(2, 1);
  }

  private void check(int total, int correct) {
    assertEquals(total, meter.getTotal());
    assertEquals(correct, meter.getCorrect());
  }
}
