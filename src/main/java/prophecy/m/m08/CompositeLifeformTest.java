package prophecy.m.m08;

import cytaren.util.XTestCase;

import java.util.List;

import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.LogEntry;

/**
 * Checks that a line logged by a part ends up as the composite's latest log entry.
 */
public class CompositeLifeformTest extends XTestCase {
    // TODO Also do it from the other direction: make sure
    // the subcomponent get rendered in the composite component.
    public void testLogging() {
        Lifeform part = new Lifeform();
        CompositeLifeform composite = new CompositeLifeform();
        composite.addPart(part);

        part.log("Hello world");

        List<LogEntry> log = composite.getLog();
        assertEquals("Log entry", "Hello world", log.get(log.size() - 1)
                .getText());
    }
}
