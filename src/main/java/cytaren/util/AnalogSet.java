/*
 * Keeps each element with one double value, in insertion order; adding an element again replaces
 * its value. sortedByDescValue returns a new list, ordered from the highest value down.
 */
package cytaren.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A fuzzy set: each element belongs with a value.
 */
public class AnalogSet<A> {
    private final Map<A, Double> values = new LinkedHashMap<A, Double>();

    public static <A> AnalogSet<A> emptySet() {
        return new AnalogSet<A>();
    }

    /** Sets the element's value. */
    public void add(A element, double value) {
        values.put(element, value);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** Highest value first. */
    public List<A> sortedByDescValue() {
        List<A> list = new ArrayList<A>(values.keySet());
        Collections.sort(list, new Comparator<A>() {
            public int compare(A a, A b) {
                // Arguments are swapped to sort in descending order. The sort is stable, so equal
                // values keep insertion order: a=1, b=2, c=1 gives b, a, c.
                return Double.compare(values.get(b), values.get(a));
            }
        });
        return list;
    }
}
