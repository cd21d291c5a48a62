package prophecy.m.m17;

import static org.junit.Assert.*;

import cytaren.util.TextView;

import org.junit.Test;

import prophecy.common.lifeform.TestEnvironment;
import prophecy.m.m16.ToLines;

/** M17: the lab assistant tests ToLines and writes its report. */
public class LabAssistantTest {
    @Test
    public void reportOnToLines() {
        LabAssistant assistant = new LabAssistant();
        TestEnvironment lab = new TestEnvironment();
        lab.addInhabitant(assistant);
        // There is nothing to show until a test has run.
        assertNull(assistant.visualize());
        assistant.test(ToLines.class);
        // One round is enough to run the test and write the report.
        lab.idle();
        assertEquals("done, report written", assistant.getStatus());
        String report = ((TextView) assistant.visualize()).getText();
        assertTrue(report, report.contains("ULF Report ToLines"));
        assertTrue(report, report.contains("Can create instances: yes"));
        // only "hello\nworld" has lines to split
        assertTrue(report, report.contains("Product classes: StringLF"));
        assertTrue(report, report.contains("Timing"));
    }
}
