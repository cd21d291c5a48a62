/*
 * Writes a one-time HTML report about another Lifeform. On the first idleImpl call a Typewriter
 * adds a heading and the name, then the birth date and status when present. It then adds each
 * defining property, read by reflection through BeanUtil, and every log entry, and keeps the
 * finished HTML. visualize returns null until then and a TextView of the HTML afterwards.
 */
package prophecy.m.m05;

import cytaren.util.ObjectUtil;
import cytaren.util.StringUtil;
import cytaren.util.TextView;

import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.LogEntry;
import prophecy.m.m02.Typewriter;

public class Biography extends Lifeform {
   private Lifeform lifeform;
   private String html;
   private boolean written;
   private Typewriter typewriter;

   public Biography(Lifeform lifeform) {
      this.lifeform = lifeform;
   }

   public void idleImpl() {
      // written is set before building, so the report shows the subject's state at the first idle
      // call and is never refreshed.
      if (!this.written) {
         this.written = true;
         this.typewriter = new Typewriter();
         // The subject's toString serves as its name in both the heading and the first line.
         String name = this.lifeform.toString();
         this.typewriter.addHeading("About " + name);
         this.typewriter.addLine("Name: " + name);
         if (this.lifeform.getBirthdate() != null) {
            this.typewriter.addLine("Date of birth: " + this.lifeform.getBirthdate());
         }

         if (StringUtil.notEmpty(this.lifeform.getStatus())) {
            this.typewriter.addLine("Status: " + this.lifeform.getStatus());
         }

         this.definingProperties();
         this.typewriter.addHeading("Log");
         // An empty log still gets a sentence, so the Log heading never stands alone.
         if (this.lifeform.getLog().isEmpty()) {
            this.typewriter.addSentence("Log is empty");
         } else {
            Iterator<LogEntry> logIterator = this.lifeform.getLog().iterator();

            while(logIterator.hasNext()) {
               LogEntry logEntry = logIterator.next();
               this.typewriter.addLine(logEntry.getDateAndText());
            }
         }

         this.html = this.typewriter.getHtml();
      }
   }

   /**
    * The catch wraps the whole loop, so one failing getter stops the remaining properties. Lines
    * added before the failure stay, and a single notice line follows them.
    */
   private void definingProperties() {
      try {
         List<String> properties = this.lifeform.getDefiningProperties();
         Iterator<String> propertyIterator = properties.iterator();

         while(propertyIterator.hasNext()) {
            String property = propertyIterator.next();
            Object value = BeanUtil.getProperty(this.lifeform, property);
            this.typewriter.addLine(StringUtil.firstToUpper(property) + ": " + ObjectUtil.nice(value));
         }
      } catch (Throwable e) {
         this.typewriter.addLine("Defining properties not reported due to exception");
      }

   }

   public String getHtml() {
      return this.html;
   }

   public JComponent visualize() {
      // Stays null until idleImpl has run.
      if (this.html == null) {
         return null;
      } else {
         TextView textView = new TextView(this.html);
         textView.setInset(10);
         return textView;
      }
   }

   public String toString() {
      String s = "About " + this.lifeform;
      return s;
   }
}
