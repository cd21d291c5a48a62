package cytaren.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A list kept in the order of a comparator: add puts each element at its sorted place, after
 * the elements that compare equal to it.
 */
public class SortedList<T> extends AbstractList<T> {
    private final List<T> list = new ArrayList<T>();
    private final Comparator<? super T> comparator;

    public SortedList(Comparator<? super T> comparator) {
        this.comparator = comparator;
    }

    /** Where add would put the element: elements before it compare <=, the one at it >. */
    public int getInsertionIndex(T element) {
        int low = 0, high = list.size();
        while (low < high) {
            // Unsigned shift: low + high cannot go negative on overflow.
            int mid = (low + high) >>> 1;
            // Equal elements are passed: 2 into [1, 2, 2, 3] goes to index 3.
            if (comparator.compare(list.get(mid), element) <= 0)
                low = mid + 1;
            else
                high = mid;
        }
        return low;
    }

    /**
     * add(index, element) and set are not overridden, so AbstractList throws for them and the
     * order holds.
     */
    @Override
    public boolean add(T element) {
        list.add(getInsertionIndex(element), element);
        // Bumps modCount so open iterators fail fast.
        modCount++;
        return true;
    }

    public T last() {
        // Throws on an empty list.
        return list.get(list.size() - 1);
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public T remove(int index) {
        modCount++;
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
