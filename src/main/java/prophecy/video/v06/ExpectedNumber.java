/*
 * Scores a numeric answer against a known correct value. The score falls linearly from maxScore to
 * zero as the error grows beyond the tolerance, and isCorrect reports whether the error is within
 * the tolerance.
 */
package prophecy.video.v06;

import cytaren.util.StringUtil;

/**
 * Represents a number with a known correct answer.
 * 
 */
public class ExpectedNumber implements EvaluationItem {
  private String description;
  private double correctAnswer;
  private double contestantAnswer;
  private int typicalValue;
  private double tolerance;
  private double maxScore;
  
  public ExpectedNumber(String description, double correctAnswer, double contestantAnswer, 
    int typicalValue, double tolerance, double maxScore)
  {
    this.description = description;
    this.correctAnswer = correctAnswer;
    this.contestantAnswer = contestantAnswer;
    
    this.typicalValue = typicalValue;
    this.tolerance = tolerance;
    this.maxScore = maxScore;
  }
  
  public boolean isCorrect() {
    return Math.abs(correctAnswer - contestantAnswer) <= tolerance;
  }
  
  public double getScore() {
    // The scale is the larger of typicalValue and the correct answer, and the error above the
    // tolerance is measured against it. For example, with correct 3, answer 5, typical 2,
    // tolerance 0 and maxScore 10: range 3, diffT 2, so the score is (3−2)/3·10 ≈ 3.33. An error
    // of range or more scores 0.
    double range = Math.max(typicalValue, correctAnswer);
    double diff = Math.abs(contestantAnswer - correctAnswer);
    double diffT = Math.max(0, diff - tolerance); 
    return Math.max(0, (range - diffT)) / range * maxScore;
  }
  
  public String toString() {
    return "Score " + Evaluation.formatScore(getScore()) + 
      ": " + 
      description +
      (isCorrect() ? 
        " = " + StringUtil.formatDouble(correctAnswer) :
        " (expected " + StringUtil.formatDouble(correctAnswer) + 
        " but was: " + StringUtil.formatDouble(contestantAnswer) + ")");
  }
}
