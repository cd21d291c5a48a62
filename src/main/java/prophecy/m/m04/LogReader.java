/*
 * Streams chat messages lazily from a text file. readLog returns an iterator that always holds one
 * parsed message ahead: hasNext is a null check, and next hands out the buffered message before
 * reading the following line. Each line becomes a Msg of nick and text, lines whose nick
 * ignoreNick accepts are skipped, and a progress count is printed every 50000 kept messages.
 * logAsList drains the iterator into a list capped at a line limit.
 */
package prophecy.m.m04;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LogReader {
   public LogReader() {
   }

   /**
    * A missing file gives an empty iterator rather than an exception. A null encoding means the
    * platform default charset. The reader is closed only from the iterator's finalize.
    */
   public Iterator<Msg> readLog(String logfile, String encoding) throws FileNotFoundException, UnsupportedEncodingException {
      if (!(new File(logfile)).exists()) {
         return (new ArrayList()).iterator();
      } else {
         System.out.println("Loading log...");
         InputStreamReader isr = encoding != null ? new InputStreamReader(new FileInputStream(logfile), encoding) : new InputStreamReader(new FileInputStream(logfile));
         final BufferedReader reader = new BufferedReader(isr);
         return new Iterator<Msg>() {
            Msg line;
            int lines = 0;

            {
               // Reads the first message during construction, so hasNext is correct before any
               // call to next.
               this.nextLine();
            }

            // Loops past ignored lines until one is kept or the file ends; at the end line becomes
            // null, which ends iteration for good.
            private void nextLine() {
               try {
                  String s;
                  do {
                     if ((s = reader.readLine()) == null) {
                        this.line = null;
                        return;
                     }

                     // Each line is "nick:text"; a line without a colon has an empty nick
                     int idx = s.indexOf(58);
                     String nick = s.substring(0, Math.max(idx, 0));
                     // For bob:hi:there idx is 3, giving nick bob and text hi:there; with no colon
                     // idx is -1, so text is the whole line.
                     String text = s.substring(idx + 1);
                     if (!LogReader.this.ignoreNick(nick)) {
                        this.line = new Msg(nick, text);
                        if (++this.lines % 50000 == 0) {
                           System.out.println(this.lines + " lines read");
                        }
                        break;
                     }
                  } while(true);
               } catch (IOException e) {
                  throw new RuntimeException(e);
               }
            }

            public boolean hasNext() {
               return this.line != null;
            }

            // Past the end it returns null instead of throwing NoSuchElementException.
            public Msg next() {
               if (this.line != null) {
                  Msg result = this.line;
                  this.nextLine();
                  return result;
               } else {
                  return null;
               }
            }

            public void remove() {
            }

            public void finalize() {
               try {
                  reader.close();
               } catch (IOException e) {
               }

            }
         };
      }
   }

   /**
    * The default keeps every nick; a subclass can override this to drop lines by nick.
    */
   public boolean ignoreNick(String nick) {
      return false;
   }

   public List<Msg> logAsList(String fileName, String encoding, int maxLines) throws FileNotFoundException, UnsupportedEncodingException {
      ArrayList<Msg> log = new ArrayList();

      // Stops at maxLines messages or at end of file; next runs in the loop update, only after
      // both checks have passed.
      for(Iterator<Msg> it = this.readLog(fileName, encoding); log.size() < maxLines & it.hasNext(); log.add(it.next())) {
      }

      return log;
   }
}
