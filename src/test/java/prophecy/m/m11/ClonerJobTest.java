package prophecy.m.m11;

import static org.junit.Assert.*;

import org.junit.Test;

import prophecy.common.lifeform.Box;
import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.TestEnvironment;

/** CloningTest's cloner takes a request it meets, and a second cloner leaves it alone. */
public class ClonerJobTest {
    @Test
    public void theFirstClonerClaimsTheRequest() {
        TestEnvironment house = new TestEnvironment();
        house.addInhabitant(new Introducer(false));
        Cloner cloner = new Cloner(), late = new Cloner();
        house.addInhabitant(cloner);
        // Added after cloner. The request goes to cloner, and late must leave it alone.
        house.addInhabitant(late);
        CloneRequest request = new CloneRequest(new Box("hello"));
        house.addInhabitant(request);
        // The first idle claims the request; the second finishes it.
        house.idle();
        assertSame(cloner, request.getProcessedBy());
        assertEquals("Being processed", request.getStatus());
        house.idle();
        assertEquals("Done", new StatusReporter(cloner).writeReport().getOneLiner());
        // late never took work, so it reports that it is still waiting.
        assertEquals("WaitingForWork", new StatusReporter(late).writeReport().getOneLiner());
    }
}
