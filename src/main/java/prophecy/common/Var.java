package prophecy.common;

/**
 * A thread-safe box for one value.
 */
public class Var<A> {
    private A value;

    public Var() {
    }

    public Var(A value) {
        this.value = value;
    }

    public synchronized A get() {
        return value;
    }

    /**
     * All access goes through this lock, so another thread sees the value last set.
     */
    public synchronized void set(A value) {
        this.value = value;
    }

    /** Puts in the new value and returns the old one. */
    public synchronized A swap(A newValue) {
        // The read and the write happen under one lock, so no set can slip in between.
        A old = value;
        value = newValue;
        return old;
    }

    public String toString() {
        // Uses get, so it also reads under the lock.
        return String.valueOf(get());
    }
}
