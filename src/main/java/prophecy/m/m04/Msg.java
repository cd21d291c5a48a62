package prophecy.m.m04;

/**
 * One line of a chat: who said it and what.
 */
public class Msg {
   private final String sender;
   private final String text;

   public Msg(String sender, String text) {
      this.sender = sender;
      this.text = text;
   }

   public String getSender() {
      return this.sender;
   }

   public String getText() {
      return this.text;
   }

   public String toString() {
      // For example, sender "Joe" and text "hi" give "Joe: hi". A null part prints as "null".
      return this.sender + ": " + this.text;
   }
}
