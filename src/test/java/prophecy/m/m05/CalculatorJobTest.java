package prophecy.m.m05;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.TestEnvironment;

/** M05Calc's house of questions and a calculator, and M05File's file statistics. */
public class CalculatorJobTest {
    @Test
    public void theCalculatorAnswersTheQuestionsOfTheHouse() {
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(new Introducer(false));
        Question onePlusOne = new Question("1+1");
        house.addInhabitant(onePlusOne);
        Calculator calculator = new Calculator();
        house.addInhabitant(calculator);
        Asker asker = new Asker();
        house.addInhabitant(asker);
        asker.ask("5+5");
        // One idle is enough to answer both the question already in the house and the one just
        // asked.
        house.idle();
        assertEquals("2", onePlusOne.getAnswers().get(0).getLoad());
        // Introducer, question, calculator and asker take indexes 0 to 3, so the asker's question
        // comes fifth.
        assertEquals("10", ((Question) house.getInhabitants().get(4)).getAnswers().get(0).getLoad());
        assertEquals("5+5", calculator.getLastQuestion());
    }

    @Test
    public void onlyPlainArithmeticIsCalculated() {
        Calculator calculator = new Calculator();
        assertEquals("6", calculator.calculate("2*(1+2)"));
        // Input that is not plain arithmetic gives null.
        assertNull(calculator.calculate("System.exit(0)"));
        assertNull(calculator.calculate("1/0"));
        // Only the successful "2*(1+2)" is counted. The rejected input and the division by zero
        // are not.
        assertEquals(1, calculator.getTotalCalculations());
    }

    @Test
    public void aFileLifeformTakesTheFileStatsOnce() throws Exception {
        File file = File.createTempFile("stats", ".html");
        Files.write(file.toPath(), "<html>".getBytes("UTF-8"));
        FileLF fileLF = new FileLF(file.getPath());
        // The stats are taken on the first idle only. Size stays 6 ("<html>") although the file
        // grows to 13 bytes.
        fileLF.idle();
        Files.write(file.toPath(), "<html></html>".getBytes("UTF-8"));
        fileLF.idle();
        assertEquals(Long.valueOf(6), fileLF.getFileSize());
        // A folder has no file size, so the result is null.
        assertNull(new FileLF(file.getParent()).getFileSize());
        file.delete();
    }
}
