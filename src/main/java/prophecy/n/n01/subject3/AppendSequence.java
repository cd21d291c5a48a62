package prophecy.n.n01.subject3;

/**
 * A sequence that starts with a state and appends the same suffix at every step, e.g. "a", "ab",
 * "abb" (suffix "b").
 */
public class AppendSequence
  implements SequenceModel
{
  private String first;
  private String suffix;

  public AppendSequence(String first, String suffix) {
    this.first= first;
    this.suffix= suffix;
  }

  public String getSuccessor(String state) {
    // Any state gets the suffix, e.g. "x" with suffix "b" becomes "xb".
    return state + suffix;
  }

  public String toString() {
    return "AppendSequence first=" + first + " suffix=" + suffix;
  }
}
