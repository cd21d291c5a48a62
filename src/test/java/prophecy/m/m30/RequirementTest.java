/*
 * Checks RCalcExample requirements against a Calculator, while an EnterExitCounter on
 * GlobalWatcher's pipe counts the checks entered and left.
 */
package prophecy.m.m30;

import static org.junit.Assert.*;

import org.junit.Test;

import prophecy.m.m05.Calculator;

public class RequirementTest {
    /**
     * Builds a requirement that a fresh Calculator given the question returns the answer.
     */
    private static RCalcExample example(String question, String answer) {
        RCalcExample example = new RCalcExample();
        example.setQuestion(question);
        example.setAnswer(answer);
        example.setCalculator(new Calculator());
        return example;
    }

    @Test
    public void theCalculatorIsCheckedByExpansion() {
        EnterExitCounter counter = new EnterExitCounter();
        GlobalWatcher.getPipe().addReceiver(counter);
        assertEquals(Boolean.TRUE, ExUtil.toBoolean(example("1+1", "2")));
        assertTrue(example("2*3", "6").isMet());
        assertFalse(example("1+1", "3").isMet());
        // After the three checks above, the counter reads 3 entered and 3 left.
        assertEquals("EnterExitCounter: 3/3", counter.toString());
    }
}
