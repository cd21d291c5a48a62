/*
 * Checks TreeUtil's conversion of values and objects to trees and back. Each value goes through
 * the text form with roundTrip, so printing and parsing are exercised as well. Plain values,
 * lists, maps and trees must come back equal, and the numbers checked keep their class. Classes of
 * the test's own convert through ToTree and FromTree. Input with no conversion must fail, and the
 * last test covers Tree's own getters and setters.
 */
package cytaren.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/** Objects to trees and back, through text as files and sockets carry them. */
public class TreeUtilTest extends TestCase {
    /**
     * Writes its fields into a tree named after its class and reads them back in fromTree.
     */
    public static class Point implements ToTree, FromTree {
        int x;
        List<Object> tags = new ArrayList<Object>();

        public Tree toTree() {
            return new Tree(getClass()).add("x", x).add("tags", tags);
        }

        public void fromTree(Tree tree) {
            x = tree.getInt("x");
            // The cast assumes getObject turns the stored tags back into a list.
            tags = (List<Object>) tree.getObject("tags");
        }
    }

    /** Has both constructors; the (Tree) one is used. */
    public static class Both implements ToTree, FromTree {
        String how;

        public Both() {
            how = "no-arg";
        }

        /**
         * The test expects how to be exactly "tree" afterwards, so when this constructor builds
         * the object, fromTree must not run as well.
         */
        Both(Tree tree) {
            how = "tree";
        }

        public Tree toTree() {
            return new Tree(getClass());
        }

        public void fromTree(Tree tree) {
            how += "+fromTree";
        }
    }

    /**
     * Converts to a tree, prints it, parses the text and converts back, the same path a value
     * takes through a file or socket.
     */
    private static Object roundTrip(Object o) {
        return TreeUtil.treeToObject(Tree.parse(TreeUtil.objectToTree(o).toString()));
    }

    public void testValues() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("k y", Arrays.asList(1, 2L));
        Tree tree = new Tree("t").add(new Tree("u"));
        // The strings "123" and "null" must stay strings rather than becoming a number or null,
        // and null itself must survive.
        for (Object o : new Object[] {"123", "null", "", "a \"b\"", 7, 7L, 1.0, Double.NaN, true, null, map, tree})
            assertEquals(o, roundTrip(o));
        // The int 7 must come back an Integer, not widened to a Long, while the string "7" stays a
        // String.
        assertEquals(Integer.class, roundTrip(7).getClass());
        // The two calls that follow show that a list and a map from treeToObject accept new
        // entries.
        assertEquals(String.class, roundTrip("7").getClass());
        ((List<Object>) roundTrip(Arrays.asList(1))).add(2);
        ((Map<Object, Object>) roundTrip(map)).put("x", 1);
    }

    public void testObjects() {
        Point p = new Point();
        p.x = 3;
        p.tags.add("red");
        Point q = (Point) roundTrip(p);
        assertEquals(3, q.x);
        assertEquals(p.tags, q.tags);
        assertEquals("tree", ((Both) roundTrip(new Both())).how);
        // a class given builds from a tree of another name (a hall of fame from a saved Scores)
        assertEquals("tree", TreeUtil.treeToObject(Both.class, new Tree("other")).how);
        // objectToTree must give the same tree as the object's own toTree.
        assertEquals(Arrays.asList(p.toTree(), 5), Arrays.asList(TreeUtil.objectToTree(p), roundTrip(5)));
        // A null tree gives null rather than an error.
        assertNull(TreeUtil.treeToObject(null));
    }

    public void testUnsupported() {
        try {
            // A plain Object has no conversion, so objectToTree throws, while stdObjectToTree
            // returns null for the same object.
            TreeUtil.objectToTree(new Object());
            fail();
        } catch (RuntimeException expected) {
        }
        assertNull(TreeUtil.stdObjectToTree(new Object(), null));
        try {
            // A tree whose name is no loadable class makes treeToObject throw.
            TreeUtil.treeToObject(new Tree("no.such.Class"));
            fail();
        } catch (RuntimeException expected) {
        }
    }

    public void testGettersAndSetters() {
        Tree sub = new Tree("sub");
        // Seven children: d with a null value, three named values, the nameless sub added through
        // a Result, sub again under t, and the nameless p.
        Tree t = new Tree().add("d", null).add("n", 125).add("l", 5L).add("s", "60")
            .add(new Result<Tree>(sub)).add("t", sub).add(new Tree("p"));
        // set replaces the value of n, and put(1, ...) replaces the second nameless child p with
        // q, so the size stays seven and the nameless count two.
        t.set("n", 126).put(1, new Tree("q"));
        assertEquals(7, t.size());
        assertEquals(2, t.namelessChildrenCount());
        // Number indexes count only nameless children: 0 is sub and 1 is now q.
        assertSame(sub, t.get(0));
        assertSame(sub, t.get("t"));
        assertEquals("q", t.getString(1));
        // The numeric getters convert: the int 126 reads as a Double and the string "60" as an
        // int.
        assertEquals(Double.valueOf(126), t.getDouble("n"));
        assertEquals(Long.valueOf(5), t.getLong("l"));
        assertEquals(60, t.getInt("s"));
        // A present null value gives null. An absent key gets its fallback, or makes getInt throw
        // when no fallback is given.
        assertNull(t.getString("d"));
        assertNull(t.getDouble("d"));
        assertNull(t.getObject("absent"));
        assertEquals("x", t.getString("absent", "x"));
        assertEquals(9, t.getInt("absent", 9));
        try {
            t.getInt("absent");
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
