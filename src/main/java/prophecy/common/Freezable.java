package prophecy.common;

/**
 * Callers get a FrozenObject and not this object itself.
 */
public interface Freezable {

    /** Returns a "frozen", read-only, representation of "this" object */
    FrozenObject freeze();
}
