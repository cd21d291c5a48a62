package prophecy.t.t01;

/**
 * A remark shown to the user as part of a result, for example in a Union.
 */
public class Note {
  private String text;

  public Note(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  @Override
  public String toString() {
    // Shows the bare text, so a Note prints as its remark.
    return text;
  }
}
