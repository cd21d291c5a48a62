package prophecy.video.v06;

import cytaren.util.ObjectUtil;

import prophecy.common.InspectionProxy;

/**
 * Evidence: relevant information shown with the evaluation
 * items, contributing no score.
 * 
 */
public class Evidence implements EvaluationItem, InspectionProxy {
  private Object object;
  
  public Evidence(Object object) {
    this.object = object;
  }
  
  /**
   * Always 0, so evidence never changes the total score.
   */
  public double getScore() {
    return 0;
  }
  
  public Object getObject() {
    return object;
  }
  
  public String toString() {
    return "Evidence: " + ObjectUtil.toNiceString(object);
  }
}
