package cytaren.util;

/**
 * Sends its messages to every receiver added.
 */
public interface Sender<A> {
    /**
     * A port for any supertype of A can take these messages.
     */
    void addReceiver(Port<? super A> receiver);

    void removeReceiver(Port<? super A> receiver);
}
