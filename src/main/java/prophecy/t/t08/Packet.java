package prophecy.t.t08;

/**
 * Text that went over a socket, and which way.
 */
public class Packet {
  private final InOut direction;
  private final String text;

  public Packet(InOut direction, String text) {
    this.direction = direction;
    this.text = text;
  }

  public InOut getDirection() {
    return direction;
  }

  public String getText() {
    return text;
  }

  public String toString() {
    // An in packet "hello" prints as "< hello".
    return (direction == InOut.in ? "< " : "> ") + text;
  }
}
