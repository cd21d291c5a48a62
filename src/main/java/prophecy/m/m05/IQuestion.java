/*
 * A question text that can receive answers through answer; Calculator uses it on introduction.
 */
package prophecy.m.m05;

public interface IQuestion {
   String getQuestion();

   void answer(String answer);
}
