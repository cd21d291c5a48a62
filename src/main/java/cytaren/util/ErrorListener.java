package cytaren.util;

/**
 * Told of every error given to Errors, on the thread that reported it.
 */
public interface ErrorListener {
    /**
     * If this throws, Errors prints the exception and goes on to the other listeners.
     */
    void errorReported(Throwable error);
}
