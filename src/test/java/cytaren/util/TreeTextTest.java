/*
 * Checks Tree's text form. The one-line and multi-line printers must both parse back into an equal
 * tree, and quoteString and unquoteString must undo each other. Malformed text must make parse
 * throw a RuntimeException.
 */
package cytaren.util;

import junit.framework.TestCase;

/** The text form: printing, parsing back, quoting and syntax errors. */
public class TreeTextTest extends TestCase {
    public void testPrinter() {
        // An empty tree prints as an empty quoted name.
        assertEquals("\"\"", new Tree().toString());
        // A child that has children of its own is wrapped in parentheses, while a leaf follows its
        // parent after a space.
        assertEquals("hello(new world)", new Tree("hello").add(new Tree("new").add(new Tree("world"))).toString());
        assertEquals("OK. foo", new Tree("OK.").add(new Tree("foo")).toString());
        // The number prints bare, but the string value comes out with two layers of quoting, its
        // inner quotes escaped.
        assertEquals("a n=5 s=\"\\\"x y\\\"\"", new Tree("a").add("n", 5).add("s", "x y").toString());
    }

    public void testRoundTrip() {
        // One tree holds the hard cases together: empty and spaced names, escapes, a line break
        // and non-ASCII text, a name made of punctuation, a long beyond int range, NaN and an
        // infinity, and a nameless tree with named and plain children.
        Tree t = new Tree("Syntax error")
            .add(new Tree(""))
            .add("system state", "a \"quoted\" \\ line\nnext ü")
            .add("#", new Tree("obj:socket[80]/a%2Fb").add(new Tree("a.B$C")))
            .add(-12).add(3000000000L).add(-1.5E-7).add(Double.NaN).add(Double.NEGATIVE_INFINITY)
            .add(new Tree().add("k", new Tree("x").add(new Tree("y"))).add(new Tree("z")));
        assertEquals(t, Tree.parse(t.toString()));
        assertEquals(t, Tree.parse(t.toMultiLineString()));
        assertEquals("obj:socket[80]/a%2Fb", Tree.parse(t.toString()).get("#").getName());
        // a tree in parentheses, as SocketHandler.expectOK reads what follows "OK."
        assertEquals(new Tree("x").add(new Tree("y")), Tree.parse(" (x y)"));
    }

    public void testQuoting() {
        String s = "say \"hi\"\\\n";
        for (int i = 0; i < 3; i++) {
            String q = Tree.quoteString(s);
            assertTrue(q.startsWith("\""));
            assertEquals(s, Tree.unquoteString(q));
            // Each pass quotes a string that already holds the earlier quoted copy, so the escapes
            // nest one level deeper each time.
            s = q + " " + s;
        }
        // Text with no quotes unquotes to itself.
        assertEquals("plain", Tree.unquoteString("plain"));
    }

    public void testSyntaxErrors() {
        // Parsing must fail on null and empty input, an unclosed parenthesis or quote, a stray
        // closing parenthesis, a bare "=", and text left over after a tree.
        for (String bad : new String[] {null, "", "a(b", "a \"open", "a b)", "a = b", "(a) b"})
            try {
                Tree.parse(bad);
                fail("parsed: " + bad);
            } catch (RuntimeException expected) {
            }
    }
}
