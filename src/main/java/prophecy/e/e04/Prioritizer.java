/*
 * Collects candidates with numeric scores and returns the first entry of AnalogSet's
 * sortedByDescValue ordering, or null when nothing was added.
 */
package prophecy.e.e04;

import cytaren.util.AnalogSet;

public class Prioritizer<A> {
    //---------------------------------------------------------------------
    private AnalogSet<A> options = new AnalogSet<A>();

    //---------------------------------------------------------------------
    public void add(A a, double value) {
        options.add(a, value);
    }

    public A getBest() {
        if (options.isEmpty()) return null;
        return options.sortedByDescValue().get(0);
    }
}
