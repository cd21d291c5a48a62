package cytaren.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * An ArrayList with short factories. Built from a collection or array it holds its own copy.
 */
public class Lizt<T> extends ArrayList<T> {
    public Lizt() {}

    /** A snapshot: later changes to the collection do not show here. */
    public Lizt(Collection<? extends T> collection) {
        // Copies the elements now.
        super(collection);
    }

    /** A null array gives an empty list. */
    public Lizt(T[] array) {
        // A null array gives an empty list, as does of() with no items.
        if (array != null) addAll(Arrays.asList(array));
    }

    @SafeVarargs
    public static <T> Lizt<T> of(T... items) {
        return new Lizt<T>(items);
    }

    public static <T> Lizt<T> empty() {
        return new Lizt<T>();
    }

    /** n times the same element. */
    public static <T> Lizt<T> repeat(T element, int n) {
        Lizt<T> list = new Lizt<T>();
        // n of 0 or less gives an empty list; the same reference is added n times.
        for (int i = 0; i < n; i++) list.add(element);
        return list;
    }
}
