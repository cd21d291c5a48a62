/*
 * Hands out the given arguments in order, then returns null once they run out. A null element
 * looks the same as the end.
 */
package prophecy.common;

import java.util.Arrays;
import java.util.Iterator;

public class GeneratorFromIterator<A> implements Generator<A> {
    private Iterator<A> iterator;

    public GeneratorFromIterator(A ...list) {
        this.iterator = Arrays.asList(list).iterator();
    }

    public A next() {
        return iterator.hasNext() ? iterator.next() : null;
    }

}
