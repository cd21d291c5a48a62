package cytaren.vats.util;

import cytaren.vats.Promise;

/**
 * Represents a sequence of possibly infinite length.
 */
public interface Stream<A> {
    /**
     * Returns the first element of the stream.
     *
     * @return Element
     */
    A getHead();

    /**
     * Returns a promise for the rest of the stream.
     *
     * @return Promise which resolves to null when there are no more elements
     */
    Promise<Stream<A>> getTail();
}
