/*
 * Holds a question text and the answers given to it, each wrapped in a Carrier. The status line
 * shows the question and, once answered, the first answer plus how many more have arrived.
 */
package prophecy.m.m05;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Lifeform;

public class Question extends Lifeform implements IQuestion {
   private String question;
   private List<Carrier<String>> answers = new ArrayList();

   public Question(String question) {
      this.question = question;
      this.updateStatus();
   }

   private void updateStatus() {
      if (this.answers.isEmpty()) {
         this.setStatus("Q: " + this.question);
      } else {
         // With three answers X, Y and Z this reads Q: text A: X [2 more].
         this.setStatus("Q: " + this.question + " A: " + ((Carrier)this.answers.get(0)).getLoad() + (this.answers.size() == 1 ? "" : " [" + (this.answers.size() - 1) + " more]"));
      }

   }

   public String getQuestion() {
      return this.question;
   }

   public void answer(String answer) {
      this.logActivity("Saving answer #" + (this.answers.size() + 1) + ": " + answer);
      // Answers are stored in arrival order, duplicates included.
      this.answers.add(new Carrier(answer));
      this.updateStatus();
   }

   public List<Carrier<String>> getAnswers() {
      this.logActivity("getAnswers (" + this.answers.size() + ")");
      // Returns the live list, not a copy.
      return this.answers;
   }
}
