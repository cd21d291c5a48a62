package prophecy.m.m12;

import static org.junit.Assert.*;

import cytaren.util.FileTreePersistence;

import org.junit.Test;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.TestEnvironment;
import prophecy.m.m05.Calculator;

/** CalculatorTest's house: the calculator answers the question, the need finder lists the counter's need. */
public class CalculatorHouseTest {
    @Test
    public void questionAnsweredAndCounterNeedsAPersistence() {
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(new Introducer(false));
        house.addInhabitant(new Calculator());
        NeedFinder needFinder = new NeedFinder();
        house.addInhabitant(needFinder);
        Counter counter = new Counter();
        house.addInhabitant(counter);
        Question question = new Question("1+1");
        house.addInhabitant(question);
        // The status holds no answer before the house has idled.
        assertEquals("Q: 1+1", question.getStatus());
        house.idle();
        house.idle();
        assertEquals("2", question.getAnswer());
        assertEquals("Q: 1+1 A: 2", question.getStatus());
        assertEquals(1, needFinder.getNeeds().size());
        // The counter has no persistence yet, and the need finder names that field.
        assertEquals("persistence", ((NeedsMember) needFinder.getNeeds().get(0)).getFieldName());

        // Once the persistence is set, the next idle drops the need.
        counter.setPersistence(new FileTreePersistence("target/counter.tree"));
        house.idle();
        assertTrue(needFinder.getNeeds().isEmpty());
    }
}
