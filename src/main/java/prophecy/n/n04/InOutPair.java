package prophecy.n.n04;

/**
 * One row of a text mapper table: an input and the output it maps to. Immutable; tables replace
 * pairs instead of changing them. Stored by its getters and its one constructor (m37
 * AutoPersister/AutoUnpersist).
 */
public class InOutPair {
  /**
   * No setters: a changed row is a new pair.
   */
  private String input;
  private String output;

  public InOutPair(String input, String output) {
    this.input = input;
    this.output = output;
  }

  public String getInput() {
    return input;
  }

  public String getOutput() {
    return output;
  }
}
