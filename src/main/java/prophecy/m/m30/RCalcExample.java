/*
 * Requirement for a calculator that is met when the calculator's result for the question equals
 * the expected answer. Expansion runs RCalcExample, then an Equals, then a Boolean. The calculator
 * runs only when the Equals is expanded.
 */
package prophecy.m.m30;

import cytaren.util.Lizt;

import java.util.List;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m05.ICalculator;

public class RCalcExample extends Lifeform implements Requirement, Expandable
{
    private ICalculator calculator;
    private String question;
    private String answer;

    public ICalculator getCalculator()
    {
        return calculator;
    }

    public void setCalculator(ICalculator calculator)
    {
        this.calculator = calculator;
    }

    public String getQuestion()
    {
        return question;
    }

    public void setQuestion(String question)
    {
        this.question = question;
    }

    public String getAnswer()
    {
        return answer;
    }

    public void setAnswer(String answer)
    {
        this.answer = answer;
    }

    /**
     * Expands to a comparison of the expected answer with the
     * calculator's result for the question.
     *
     * @return the comparison
     */
    public Object expand()
    {
        // The Eval defers the calculation. Equals expands it while it is itself being expanded,
        // inside Expander's try, so a thrown exception ends toBoolean with null.
        return new Equals(answer, new Eval()
        {
            public Object expand()
            {
                // Reads the fields when the expansion runs, not when it is built, so setters
                // called in between take effect.
                return calculator.calculate(question);
            }
        });
    }

    public boolean isMet()
    {
        // If toBoolean finds no Boolean, for example because the calculator is unset, unboxing the
        // null throws NullPointerException.
        return ExUtil.toBoolean(this);
    }

    public List<String> getCoreFunctions()
    {
        return Lizt.of("unfold");
    }
}
