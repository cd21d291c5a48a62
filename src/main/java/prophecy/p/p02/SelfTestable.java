package prophecy.p.p02;

/**
 * Mixin signaling that the object can provide self-test capabilities.
 * What a self-test actually checks is up to the implementing class.
 */

public interface SelfTestable
{
  /**
   * Method that should perform all checks necessary to test if the object is internally consistent.
   * @return Result of the self-test.
   */
  SelfTestResult selfTest();
}
