/*
 * Holds a question and its answer in a lifeform whose status text shows the question and, once
 * answered, the answer too; updateStatus runs after construction and after each answer so the
 * status stays current.
 */
package prophecy.m.m12;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m05.IQuestion;
import prophecy.m.m09.StringVar;

public class Question extends Lifeform  implements IQuestion {
	private String question;
	private StringVar answer = new StringVar();
	
	public Question(String question) {
		this.question = question;
		updateStatus();
	}
	
	private void updateStatus() {
		if (answer.isEmpty()) setStatus("Q: " + question);
		else setStatus("Q: " + question + " A: " +answer);
	}

	public String getQuestion() {
		return question;
	}
	
	public void answer(String answer) {
		// Logs only while no answer is stored; a later answer replaces the old one without
		// logging.
		if (this.answer.isEmpty()) logActivity("Saving answer: "+answer);
		this.answer.set(answer);
		updateStatus();
	}
	
	public String getAnswer() {
		return answer.get();
	}

	public boolean isAnswered() {
		return !answer.isEmpty();
	}

	
}
