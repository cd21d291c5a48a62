package cytaren.util;

/**
 * Makes a new object at each call.
 */
public interface Factory<A> {
    /**
     * Each call gives a fresh object, never one handed out before.
     */
    A make();
}
