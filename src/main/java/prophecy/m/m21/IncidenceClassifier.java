/*
 * Turns counts of matching and non-matching files into a frequency word.
 */
package prophecy.m.m21;

public class IncidenceClassifier {
  
  public String getIncidence(int positives, int negatives) {
    if (negatives == 0) return "always";
    if (negatives == 1 && positives > 1) return "always except once";
    if (positives == 0) return "never";
    if (positives == 1 && negatives > 1) return "once";
    // Checks run in order: 6 positives and 3 negatives give "usually" since 6 >= 6, while 4 and 3
    // give "often" since 8 >= 3.
    if (positives >= negatives * 2) return "usually";
    if (positives * 2 >= negatives) return "often";
    return "sometimes";
  }

}
