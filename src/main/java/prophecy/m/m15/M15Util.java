/*
 * Wraps Tree's string quoting; isQuoted checks only for a leading double quote.
 */
package prophecy.m.m15;

import cytaren.util.Tree;

public class M15Util {

    public static String quote(String s) {
        return Tree.quoteString(s);
    }

    public static String unquote(String s) {
        return Tree.unquoteString(s);
    }

    public static boolean isQuoted(String s) {
        return s.startsWith("\"");
    }
}
