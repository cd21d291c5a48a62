package cytaren.util;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * TestCase with extra asserts.
 */
public abstract class XTestCase extends TestCase {
    /** Same elements in the same order. */
    public static void assertListEquals(Object[] expected, List<?> actual) {
        // Wrapping expected as a list makes List.equals compare element by element, in order.
        assertEquals(Arrays.asList(expected), actual);
    }
}
