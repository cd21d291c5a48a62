package prophecy.video.v06;

/**
 * An item of an object detection evaluation.
 * The score may be zero: in that case, the item serves as information.
 * 
 */
public interface EvaluationItem {
  /**
   * Returns the score. This is additive to other score items.
   */
  public double getScore();
}
