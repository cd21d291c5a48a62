/*
 * Counts how often each word occurs across a ChatLog's messages. A Slot takes the first ChatLog
 * introduced to this Lifeform. Once that log reports logReady, setChatLog stores it and scan
 * rebuilds the MultiSet by splitting each message text on runs of spaces. toString reports how
 * many distinct words were found.
 */
package prophecy.m.m04;

import cytaren.util.MultiSet;
import cytaren.util.ObjectUtil;

import java.util.Iterator;

import prophecy.common.lifeform.Lifeform;

public class FrequentWords extends Lifeform {
   /**
    * The slot is fed from introduce below and is not an inhabitant itself.
    */
   private Slot<ChatLog> chatLogSlot = new Slot(ChatLog.class);
   private ChatLog chatLog;
   private MultiSet<String> multiSet = new MultiSet();

   public FrequentWords() {
      this.setStatus("Waiting for log");
   }

   public void introduce(Lifeform object) {
      super.introduce(object);
      this.chatLogSlot.introduce(object);
      // Scan only when the occupant differs from the current log and has been read completely, so
      // repeated introductions don't recount words; a later introduction takes a log still reading.
      if (this.chatLogSlot.getOccupant() != this.chatLog && this.chatLogSlot.getOccupant().logReady()) {
         this.setChatLog(this.chatLogSlot.getOccupant());
      }

   }

   private void setChatLog(ChatLog chatLog) {
      this.log("Chat log: " + ObjectUtil.nice(chatLog));
      this.chatLog = chatLog;
      this.scan();
   }

   private void scan() {
      this.setStatus("Scanning");
      // Uses a fresh MultiSet for each scan, so taking a new log does not add to the old counts.
      this.multiSet = new MultiSet();
      Iterator<Msg> msgIterator = this.chatLog.getChatLog().iterator();

      while(msgIterator.hasNext()) {
         Msg msg = msgIterator.next();
         String[] words = splitSentence(msg.getText());
         int wordCount = words.length;

         for(int i = 0; i < wordCount; ++i) {
            String word = words[i];
            this.multiSet.add(word);
         }
      }

      this.setStatus("Log scan done");
   }

   /**
    * Trimming first avoids an empty first element, so "  a  b " gives [a, b]. Only spaces separate
    * words, so tabs stay inside words. An all-blank text yields a single empty element, which scan
    * counts like a word.
    */
   public static String[] splitSentence(String s) {
      return s.trim().split(" +");
   }

   public String toString() {
      String s = "FrequentWords (" + this.multiSet.getNumberOfUniqueElements() + ")";
      if (this.chatLog != null) {
         s = s + " for " + this.chatLog;
      }

      return s;
   }

   public MultiSet<String> getMultiSet() {
      return this.multiSet;
   }
}
