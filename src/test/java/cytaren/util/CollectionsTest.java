/*
 * Checks the collection helpers. Lizt copies its source and treats a null array as empty.
 * SortedList keeps comparator order with equal elements in insertion order. MultiSet counts and
 * round-trips through a tree. MultiMap gives an empty collection for unknown keys, AnalogSet sorts
 * by value, and Result and NoResult report success.
 */
package cytaren.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class CollectionsTest {
    @Test
    public void liztCopiesWhatItIsBuiltFrom() {
        List<String> source = new ArrayList<String>(Arrays.asList("a", "b"));
        Lizt<String> copy = new Lizt<String>(source);
        source.add("c");
        assertEquals(Arrays.asList("a", "b"), copy);
        assertTrue(new Lizt<Object>((Object[]) null).isEmpty());
        assertEquals(Arrays.asList("x", "x", "x"), Lizt.repeat("x", 3));
    }

    @Test
    public void sortedListKeepsComparatorOrder() {
        SortedList<int[]> list = new SortedList<int[]>(new Comparator<int[]>() {
            public int compare(int[] a, int[] b) { return a[0] - b[0]; }
        });
        // The two arrays have equal keys but different identity, so assertSame can tell which one
        // sits where.
        int[] first2 = {2}, second2 = {2};
        list.add(new int[] {3});
        list.add(first2);
        list.add(new int[] {1});
        // With 1, 2 and 3 stored, a new 2 goes after the existing 2, at index 2. That is why
        // second2 later lands after first2.
        assertEquals(2, list.getInsertionIndex(new int[] {2}));
        list.add(second2);
        assertSame(first2, list.get(1));
        assertSame(second2, list.get(2));
        assertEquals(3, list.last()[0]);
        // Removing an element that is not in the list changes nothing: after first2 goes, 1,
        // second2 and 3 remain.
        list.remove(first2);
        list.remove(new int[] {9});
        assertEquals(3, list.size());
        assertEquals(1, list.subList(0, 1).get(0)[0]);
    }

    @Test
    public void multiSetCounts() {
        MultiSet<String> set = new MultiSet<String>();
        set.add("a");
        set.add("b", 5);
        set.add("a");
        assertEquals(2, set.get("a"));
        assertEquals(0, set.get("z"));
        // getTopTen orders by count, highest first (b has 5, a has 2), and its argument caps how
        // many are returned.
        assertEquals(Arrays.asList("b", "a"), set.getTopTen(10));
        assertEquals(Arrays.asList("b"), set.getTopTen(1));
        assertEquals(2, set.getNumberOfUniqueElements());

        MultiSet<String> loaded = new MultiSet<String>();
        loaded.add("old");
        // Loading from a tree replaces what the set held, so "old" drops to 0.
        loaded.fromTree(Tree.parse(set.toTree().toString()));
        assertEquals(0, loaded.get("old"));
        assertEquals(5, loaded.get("b"));
        assertEquals(Arrays.asList("b", "a"), loaded.getTopTen(10));
    }

    @Test
    public void multiMapGetNeverGivesNull() {
        assertTrue(new MultiMap<String, Integer>().get("none").isEmpty());
    }

    @Test
    public void analogSetSortsByValue() {
        AnalogSet<String> set = new AnalogSet<String>();
        set.add("low", 0.1);
        set.add("high", 0.9);
        assertEquals(Arrays.asList("high", "low"), set.sortedByDescValue());
    }

    @Test
    public void resultAndNoResult() {
        Exception e = new Exception();
        Result<String> none = new NoResult<String>(e);
        assertFalse(none.isSuccess());
        assertNull(none.get());
        assertSame(e, none.getException());
        assertTrue(new Result<String>("x").isSuccess());
    }
}
