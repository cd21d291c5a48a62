/*
 * Answers arithmetic questions. When introduced to any IQuestion, it evaluates the question text
 * in a fresh BeanShell Interpreter and, if the answer is non-empty, calls answer on the question.
 * calculate returns the same result directly. Each successful answer increments the count, records
 * the last question and answer, and rewrites the status line.
 */
package prophecy.m.m05;

import bsh.Interpreter;

import cytaren.util.StringUtil;

import prophecy.common.lifeform.Lifeform;

public class Calculator extends Lifeform implements ICalculator {
   private int totalCalculations;
   private String lastQuestion;
   private String lastAnswer;

   public Calculator() {
   }

   public void introduce(Lifeform lifeform) {
      super.introduce(lifeform);
      if (lifeform instanceof IQuestion) {
         IQuestion iQuestion = (IQuestion)lifeform;
         String question = iQuestion.getQuestion();
         String answer = this.answer(question);
         // A null or empty answer is only logged, and the question receives nothing.
         if (answer != null && answer.length() > 0) {
            iQuestion.answer(answer);
         } else {
            this.log("Not answering: " + question);
         }
      }

   }

   private String answer(String question) {
      this.logActivity("Got question, processing: " + question);
      String answer = this.produceAnswer(question);
      // Failed or non-arithmetic questions leave the counters and status untouched.
      if (answer != null && answer.length() > 0) {
         this.logActivity("Calculation done, answering: " + answer);
         this.lastQuestion = question;
         this.lastAnswer = answer;
         ++this.totalCalculations;
         this.updateStatus();
      }

      return answer;
   }

   private void updateStatus() {
      String s = "calculation";
      s = StringUtil.n(this.totalCalculations, s) + " done.";
      if (this.lastQuestion != null) {
         // After answering 5+5 the status ends with Last was: 5+5 => 10.
         s = s + " Last was: " + this.lastQuestion + " => " + this.lastAnswer;
      }

      this.setStatus(s);
   }

   private String produceAnswer(String question) {
      // Only plain arithmetic expressions are handed to the interpreter
      if (question.matches("[0-9+\\-*/. ()]+")) {
         try {
            Interpreter interpreter = new Interpreter();
            // 5+5 gives Integer 10, shown as 10, and 7/2 uses integer division, giving 3. A parse
            // error, an error such as 1/0, or a null result whose toString throws is caught and
            // returns null.
            Object result = interpreter.eval(question);
            return result.toString();
         } catch (Exception e) {
            return null;
         }
      } else {
         return null;
      }
   }

   public int getTotalCalculations() {
      return this.totalCalculations;
   }

   public String getLastQuestion() {
      return this.lastQuestion;
   }

   public String getLastAnswer() {
      return this.lastAnswer;
   }

   public String calculate(String question) {
      return this.answer(question);
   }
}
