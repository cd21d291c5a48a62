/*
 * Holds one chat log as a Lifeform. readFile loads the messages from a file through LogReader,
 * appends them to the message list, and raises the logReady flag only after that. FrequentWords
 * checks this flag before it reads the list. visualize renders the loaded messages as HTML text,
 * one line per message with the sender in bold.
 */
package prophecy.m.m04;

import cytaren.util.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.Visualizable;
import prophecy.common.lifeform.Lifeform;

public class ChatLog extends Lifeform implements Visualizable {
   /**
    * Path from the first readFile call; once it is set, later calls are refused, so a ChatLog
    * loads at most one file.
    */
   private String file;
   private List<Msg> chatLog = new ArrayList();
   private boolean logReady;

   public ChatLog() {
   }

   /**
    * The body runs through invokeLater. For a missing file LogReader returns an empty iterator, so
    * the log still becomes ready with 0 lines; read errors come out as RuntimeException.
    */
   public void readFile(final String aFile) {
      this.invokeLater(new Runnable() {
         public void run() {
            try {
               if (ChatLog.this.file != null) {
                  ChatLog.this.logSurprise("File already set: " + ChatLog.this.file);
               } else {
                  ChatLog.this.file = aFile;
                  ChatLog.this.setStatus("Reading log");
                  LogReader logReader = new LogReader();
                  Iterator<Msg> iterator = logReader.readLog(ChatLog.this.file, (String)null);

                  while(iterator.hasNext()) {
                     ChatLog.this.chatLog.add(iterator.next());
                  }

                  ChatLog.this.setStatus("Log read (" + ChatLog.this.chatLog.size() + " line(s))");
                  // Set last, so code that sees true finds the list already filled.
                  ChatLog.this.logReady = true;
               }
            } catch (IOException e) {
               throw new RuntimeException(e);
            }
         }
      });
   }

   public String toString() {
      return "ChatLog " + (this.file == null ? "" : this.file);
   }

   public String getFile() {
      return this.file;
   }

   public List<Msg> getChatLog() {
      return this.chatLog;
   }

   public boolean logReady() {
      return this.logReady;
   }

   public JComponent visualize() {
      this.logActivity("Visualizing");
      StringBuilder stringBuilder = new StringBuilder();
      Iterator<Msg> msgIterator = this.chatLog.iterator();

      while(msgIterator.hasNext()) {
         Msg msg = msgIterator.next();
         // For sender a and text hi this appends <b>a</b> hi<br>.
         stringBuilder.append("<b>").append(msg.getSender()).append("</b> ").append(msg.getText()).append("<br>");
      }

      return new TextView(stringBuilder.toString());
   }
}
