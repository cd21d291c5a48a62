package cytaren.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Counts how often each element was added. As a tree: (element count) pairs.
 */
public class MultiSet<T> implements ToTree, FromTree {
    /**
     * Insertion order is what toTree writes and what ties in getTopTen keep.
     */
    private final Map<T, Integer> counts = new LinkedHashMap<T, Integer>();

    public void add(T element) {
        add(element, 1);
    }

    public void add(T element, int n) {
        // n may be negative; a count that reaches 0 keeps its key.
        counts.put(element, get(element) + n);
    }

    /** 0 for an element never added. */
    public int get(T element) {
        Integer count = counts.get(element);
        return count == null ? 0 : count;
    }

    public Set<T> asSet() {
        return Collections.unmodifiableSet(counts.keySet());
    }

    /** The n most frequent elements, most frequent first; ties keep the order of first adding. */
    public List<T> getTopTen(int n) {
        List<T> list = new ArrayList<T>(counts.keySet());
        // Collections.sort is stable, which is why equal counts keep their first-adding order.
        Collections.sort(list, new Comparator<T>() {
            public int compare(T a, T b) {
                return counts.get(b) - counts.get(a);
            }
        });
        // An n larger than the size gives all elements; a negative n throws.
        return list.subList(0, Math.min(n, list.size()));
    }

    public int getNumberOfUniqueElements() {
        return counts.size();
    }

    public Tree toTree() {
        Tree tree = new Tree(getClass());
        for (Map.Entry<T, Integer> e : counts.entrySet())
            tree.add(new Tree().add(TreeUtil.objectToTree(e.getKey())).add(e.getValue()));
        return tree;
    }

    /** Replaces the counts with those of the tree. */
    public void fromTree(Tree tree) {
        // Cleared first so the tree replaces rather than merges; a key twice in the tree gets the
        // sum.
        counts.clear();
        for (Tree pair : tree.arguments())
            add((T) TreeUtil.treeToObject(pair.get(0)), (Integer) TreeUtil.treeToObject(pair.get(1)));
    }
}
