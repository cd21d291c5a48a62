package prophecy.common;

import cytaren.util.Port;

/**
 * Helpers for message ports.
 */
public class PortUtil {
    /** A port that hands on only the messages of the given type and drops the rest. */
    public static <T> Port<Object> cast(final Port<T> target, final Class<T> type) {
        return new Port<Object>() {
            public void receive(Object message) {
                // isInstance is false for null, so null messages are dropped as well.
                if (type.isInstance(message)) target.receive(type.cast(message));
            }
        };
    }
}
