package cytaren.util;

/**
 * A one-argument function that throws nothing checked.
 */
public interface Function<A, B> {
    /**
     * Failures can only be unchecked exceptions.
     */
    B get(A a);
}
