/*
 * Keeps the current time of day as text, refreshed on each idleImpl call in the default locale's
 * time format.
 */
package prophecy.m.m04;

import java.text.DateFormat;
import java.util.Date;

import prophecy.common.lifeform.Lifeform;

public class Clock extends Lifeform {
   /**
    * Stays null until the first idleImpl run, so toString prints Clock - null before then.
    */
   private String time;

   public Clock() {
   }

   public void idleImpl() {
      this.time = DateFormat.getTimeInstance().format(new Date());
   }

   public String getTime() {
      return this.time;
   }

   public String toString() {
      return "Clock - " + this.time;
   }
}
