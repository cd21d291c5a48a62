/*
 * Tests ExUtil.toBoolean on a plain Boolean, a one-level expansion and a two-level expansion.
 */
package prophecy.m.m30;

import cytaren.util.XTestCase;

public class ToBooleanTest extends XTestCase
{
    public void testSimple()
    {
        assertEquals(Boolean.TRUE, ExUtil.toBoolean(Boolean.TRUE));
        assertEquals(Boolean.FALSE, ExUtil.toBoolean(Boolean.FALSE));
        // An empty string is neither Boolean nor Expandable, so the enumeration yields only the
        // string and the result is null.
        assertEquals(null, ExUtil.toBoolean(""));
    }

    public void testExpansion()
    {
        assertEquals(Boolean.TRUE, ExUtil.toBoolean(new ExpandTo(Boolean.TRUE)));
    }

    public void testTwoLevelExpansion()
    {
        assertEquals(Boolean.TRUE,
                ExUtil.toBoolean(new Expandable()
                {
                    public Object expand()
                    {
                        // The enumeration yields the anonymous object, then this ExpandTo, then
                        // TRUE.
                        return new ExpandTo(Boolean.TRUE);
                    }
                }));
    }
}
