package prophecy.m.m04;

/**
 * One chat message: who said it and what.
 */
public class Msg {
  private String sender;
  private String text;

  public Msg(String sender, String text) {
    this.sender = sender;
    this.text = text;
  }

  public String getSender() {
    return sender;
  }

  public String getText() {
    return text;
  }
}
