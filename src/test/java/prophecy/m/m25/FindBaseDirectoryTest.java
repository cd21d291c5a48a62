package prophecy.m.m25;

import static org.junit.Assert.*;

import org.junit.Test;

/** FindBaseDirectory and M25's steps: the step tells whether the folder is there. */
public class FindBaseDirectoryTest {
    @Test
    public void stepSaysWhetherTheFolderIsThere() {
        FindBaseDirectory found = new FindBaseDirectory("src");
        FindBaseDirectory missing = new FindBaseDirectory("no-such-folder");
        Steps steps = new Steps(found.getStep(), missing.getStep());
        assertEquals(0, steps.getNumberOfStepsDone());
        found.idle();
        assertEquals("Find base directory (OK)", found.getStep().toString());
        assertSame(missing.getStep(), steps.getFirstIncompleteStep());
        missing.idle();
        assertEquals("Find base directory (FAILED)", missing.getStep().toString());
        assertTrue(steps.isDone());
    }
}
