/*
 * Holds the outcome of one self-test: the tested object, a pass flag and an optional Throwable.
 * The static factories choose the constructor. passed and the detail-free failed use the boolean
 * form, while the message variant wraps its text in a new Throwable. The exception form always
 * marks the result as failed.
 */
package prophecy.p.p02;

import cytaren.util.ObjectUtil;

/**
 * Result of an object self-test.
 */
public class SelfTestResult
{
  private SelfTestable testedObject;
  private final boolean passed;
  private Throwable exception;

  public SelfTestResult(SelfTestable testedObject, boolean passed) {
    this.testedObject = testedObject;
    this.passed = passed;
  }

  public SelfTestResult(SelfTestable testedObject, Throwable exception) {
    this.testedObject = testedObject;
    this.passed = false;
    this.exception = exception;
    // Printing happens during construction, so every result built with an exception writes its
    // stack trace even if no caller ever inspects it.
    exception.printStackTrace();
  }

  public SelfTestable getObject() {
    return testedObject;
  }

  public boolean isPassed() {
    return passed;
  }

  /**
   * Null for results built with the boolean constructor.
   */
  public Throwable getException() {
    return exception;
  }

  public static SelfTestResult passed(SelfTestable testedObject) {
    return new SelfTestResult(testedObject, true);
  }

  public static SelfTestResult failed(SelfTestable testedObject) {
    return new SelfTestResult(testedObject, false);
  }

  public static SelfTestResult failed(SelfTestable testedObject, String message) {
    return new SelfTestResult(testedObject, new Throwable(message));
  }

  public static SelfTestResult failed(SelfTestable testedObject, Throwable exception) {
    return new SelfTestResult(testedObject, exception);
  }

  @Override public String toString() {
    return ObjectUtil.nice(testedObject) + " self-test " + (passed ? "PASSED" : "FAILED");
  }
}
