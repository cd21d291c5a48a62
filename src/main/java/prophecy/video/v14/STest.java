/*
 * Checks how S values render: flat arguments follow the head after a space, and a nested node with
 * its own arguments appears in parentheses.
 */
package prophecy.video.v14;

import junit.framework.TestCase;

public class STest extends TestCase {
    public void testToString() {
        assertEquals("\"\"", S.empty().toString());
        assertEquals("\"\"", new S().toString());
        assertEquals("hello", new S("hello").toString());
        assertEquals("hello world", new S("hello", "world").toString());
        assertEquals("hello(new world)", new S("hello", new S("new", "world")).toString());
    }
}
