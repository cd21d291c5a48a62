/*
 * Checks that StepsProgressBar takes its maximum from the number of steps and its value from the
 * steps done. Its text names the first step not done, or reads Done when none is left.
 */
package prophecy.m.m34;

import static org.junit.Assert.*;

import org.junit.Test;

import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;

public class StepsProgressBarTest {
    @Test
    public void showsTheStepsDoneAndTheOneRunning() {
        Step first = new Step("Start"), second = new Step("Install tray icon");
        first.success();
        StepsProgressBar bar = new StepsProgressBar(new Steps(first, second));
        assertEquals(2, bar.getMaximum());
        // One of the two steps is done, so the value is 1 and the text names the next step
        // followed by "...".
        assertEquals(1, bar.getValue());
        assertEquals("Install tray icon...", bar.getString());
        second.success();
        assertEquals("Done", new StepsProgressBar(new Steps(first, second)).getString());
    }
}
