package prophecy.video.v06;

import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.SimpleInspectableParent;

/**
 * Used to evaluate an ObjectDetector.
 * The total score is the sum of the (rounded) scores of all items.
 * 
 */
public class Evaluation implements SimpleInspectableParent {
  private List<EvaluationItem> items = new ArrayList<EvaluationItem>();
  
  public void addItem(EvaluationItem item) {
    items.add(item);
  }
  
  /**
   * Each item is rounded to hundredths before summing, and the sum is rounded again. For example,
   * 0.333 + 0.333 becomes 0.33 + 0.33 = 0.66.
   */
  public double getScore() {
    double score = 0;
    for (EvaluationItem item: items) {
      score += roundScore(item.getScore());
    }
    return roundScore(score);
  }
  
  private double roundScore(double score) {
    // To avoid rounding errors, accurate only to 2 digits:
    return ((double) Math.round(score*100))*0.01;
  }

  public List getInspectionChildren() {
    return items;
  }

  public String toString() {
    return "Score: " + formatScore(getScore());
  }
  
  public static String formatScore(double score) {
    return StringUtil.formatDouble(score, 2);
  }
}
