package prophecy.common;

/**
 * A value that can change; listeners hear of each change.
 */
public interface Source<T> {
    T get();

    /**
     * Listeners get no argument; they call get() for the new value.
     */
    void addListener(Runnable listener);

    void removeListener(Runnable listener);
}
