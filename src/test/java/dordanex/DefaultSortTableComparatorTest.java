/*
 * Checks that DefaultSortTableComparator orders rows by their value in column 1, ascending and
 * descending, using strings and integers as values.
 */
package dordanex;

import junit.framework.TestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefaultSortTableComparatorTest extends TestCase {
    /**
     * Wraps each value in a TreeTableNode, sorts the nodes with the comparator set to column 1 and
     * the given direction, then unwraps them so the order can be compared as plain values.
     */
    private static List<Object> sorted(boolean ascending, Object... values) {
        List<TreeTableNode> rows = new ArrayList<TreeTableNode>();
        for (Object value : values) rows.add(new TreeTableNode(value));
        DefaultSortTableComparator comparator = new DefaultSortTableComparator();
        comparator.setColumn(1);
        comparator.setAscending(ascending);
        Collections.sort(rows, comparator);
        List<Object> result = new ArrayList<Object>();
        for (TreeTableNode row : rows) result.add(row.getUserObject());
        return result;
    }

    public void testRowsSortBothWays() {
        assertEquals(Arrays.asList("apple", "melon", "pear"), sorted(true, "pear", "apple", "melon"));
        assertEquals(Arrays.asList(3, 2, 1), sorted(false, 2, 3, 1));
    }
}
