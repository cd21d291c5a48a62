/*
 * Holds a pass/fail evaluation item. Its score is rightScore when correct is true and wrongScore
 * otherwise, and toString shows that score, formatted by Evaluation.formatScore, with the
 * description.
 */
package prophecy.video.v06;

/**
 * A true/false result for Evaluation.
 * 
 */
public class BoolItem implements EvaluationItem {
  private boolean correct;
  private String description;
  private int wrongScore;
  private int rightScore;
  
  public BoolItem(boolean correct, String description, int wrongScore, int rightScore) {
    this.correct = correct;
    this.description = description;
    this.wrongScore = wrongScore;
    this.rightScore = rightScore;
  }
  
  public double getScore() {
    return correct ? rightScore : wrongScore;
  }

  public String toString() {
    return "Score " + Evaluation.formatScore(getScore()) +
      " (" +
      description +
      ")";
  }
}
