package cytaren.util;

/**
 * Receives messages.
 */
public interface Port<A> {
    /**
     * Takes one message per call.
     */
    void receive(A message);
}
