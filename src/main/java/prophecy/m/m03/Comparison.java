package prophecy.m.m03;

import cytaren.util.ObjectUtil;

/**
 * A check that two values are equal.
 */
public class Comparison extends Checklist.Check {
  public Comparison(String description, Object a, Object b) {
    // The result is fixed when the check is built. Later changes to a or b do not alter it.
    super(description, ObjectUtil.equal(a, b));
  }
}
