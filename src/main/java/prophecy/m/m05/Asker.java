/*
 * Poses a question by wrapping its text in a new Question lifeform and passing it to release.
 */
package prophecy.m.m05;

import prophecy.common.lifeform.Lifeform;

public class Asker extends Lifeform {
   public Asker() {
   }

   public void ask(String question) {
      Question questionLifeform = new Question(question);
      this.release(questionLifeform);
   }
}
