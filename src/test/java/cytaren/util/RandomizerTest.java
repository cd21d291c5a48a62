/*
 * Checks that two RepeatableRandomizers give the same sequence and that RealRandomizer's ranges
 * include the lower bound and exclude the upper one.
 */
package cytaren.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class RandomizerTest {
    @Test
    public void repeatableRandomizerRepeatsItsSequence() {
        Randomizer a = new RepeatableRandomizer(), b = new RepeatableRandomizer();
        for (int i = 0; i < 20; i++)
            assertEquals(a.random(1000), b.random(1000));
    }

    @Test
    public void realRandomizerStaysInRange() {
        Randomizer r = new RealRandomizer();
        for (int i = 0; i < 200; i++) {
            int n = r.random(90, 100);
            assertTrue(n >= 90 && n < 100);
            double p = r.randomProb();
            assertTrue(p >= 0 && p < 1);
        }
        // A range of 0 gives 0, and oneOf on an empty list gives null.
        assertEquals(0, r.random(0));
        assertNull(r.oneOf(Arrays.asList()));
        assertEquals("only", r.oneOf(Arrays.asList("only")));
    }
}
