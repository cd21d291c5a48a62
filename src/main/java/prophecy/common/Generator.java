package prophecy.common;

/**
 * Destructively generates Objects.  Returns null when it runs out
 */
public interface Generator<A> {

    /** Returns the next object in this generator, returning null when no more are available */
    A next();
}
