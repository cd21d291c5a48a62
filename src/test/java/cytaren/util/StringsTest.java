/*
 * Checks ObjectUtil's naming and casting helpers and StringUtil's formatting and line helpers by
 * their exact outputs.
 */
package cytaren.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class StringsTest {
    static class CmdHelp {}

    static class Plain {
        /**
         * toString goes through niceify, so nice() shows just "Plain".
         */
        public String toString() { return ObjectUtil.niceify(this, super.toString()); }
    }

    @Test
    public void niceNames() {
        assertEquals("CmdHelp", ObjectUtil.nice(CmdHelp.class));
        assertEquals("Plain", ObjectUtil.nice(new Plain()));
        assertEquals("[Plain, x]", ObjectUtil.nice(Arrays.asList(new Plain(), "x")));
        assertEquals("IllegalStateException: gone", ObjectUtil.nice(new IllegalStateException("gone")));
        assertEquals("null", ObjectUtil.nice(null));
        assertEquals("Lifeform", ObjectUtil.shortenClassName("prophecy.common.lifeform.Lifeform"));
        assertEquals(" [2]", ObjectUtil.showSize(Arrays.asList(1, 2)));
        assertTrue(ObjectUtil.equal(null, null));
        assertFalse(ObjectUtil.equal("a", null));
    }

    @Test
    public void castThrowsForOtherTypes() {
        assertEquals("ip", ObjectUtil.cast("ip", String.class));
        try {
            ObjectUtil.cast(42, String.class);
            fail();
        } catch (ClassCastException e) {
            // The exception message names the value that failed to cast.
            assertTrue(e.getMessage().contains("42"));
        }
    }

    @Test
    public void formats() {
        assertEquals("1.50", StringUtil.formatDouble(1.5, 2));
        assertEquals("4.0", StringUtil.formatDouble(4, 1));
        assertEquals("25.0%", StringUtil.formatProbability(0.25));
        // n() appends "s" to the word, turns a final "y" into "ies", and adds no extra space when
        // the word already starts with one. The three-argument form takes the plural as given.
        assertEquals("3 icycles", StringUtil.n(3, "icycle"));
        assertEquals("1 entry", StringUtil.n(1, "entry"));
        assertEquals("2 entries", StringUtil.n(2, "entry"));
        assertEquals("5 lifeforms", StringUtil.n(5, " lifeform"));
        assertEquals("2 classes", StringUtil.n(2, "class", "classes"));
        assertEquals("a; b", StringUtil.join("; ", Arrays.asList("a", "b")));
        assertEquals("FileSize", StringUtil.firstToUpper("fileSize"));
        // quote wraps the text in double quotes and puts a backslash before each inner quote.
        assertEquals("\"say \\\"hi\\\"\"", StringUtil.quote("say \"hi\""));
        assertEquals("  a\n  b", StringUtil.indent(2, "a\nb"));
        assertEquals("&lt;b&gt; &amp;", StringUtil.escapeHtml("<b> &"));
        // ymd gives eight digits.
        assertTrue(StringUtil.ymd().matches("\\d{8}"));
    }

    @Test
    public void linesAndNumbers() {
        // toLines accepts both \r\n and \n, keeps empty lines in between, and drops the empty line
        // after the final newline.
        assertEquals(Arrays.asList("a", "", "b"), StringUtil.toLines("a\r\n\nb\n"));
        // stringFromLines ends every line with \n, the last one included.
        assertEquals("a\nb\n", StringUtil.stringFromLines(StringUtil.toLines("a\nb")));
        assertTrue(StringUtil.isInteger("-12"));
        assertFalse(StringUtil.isInteger("1x"));
        // commonPrefix gives the longest start both strings share.
        assertEquals("smi", StringUtil.commonPrefix("smile", "smirk"));
    }
}
