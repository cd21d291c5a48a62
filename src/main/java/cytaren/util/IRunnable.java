package cytaren.util;

/** A piece of work that gives a result and may fail. */
public interface IRunnable<A> {
    /**
     * Any exception, checked or not, may come out to the caller.
     */
    A run() throws Exception;
}
