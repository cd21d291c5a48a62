package cytaren.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values attached to any object from outside, one per key class. Hosts are told apart by
 * identity and are not kept alive by their attachments.
 */
public final class Attachments {
    /**
     * Keyed by weak references, so an unreachable host can be collected; its entry is dropped on a
     * later put.
     */
    private static final Map<HostRef, Map<Class<?>, Object>> table = new HashMap<HostRef, Map<Class<?>, Object>>();
    private static final ReferenceQueue<Object> gone = new ReferenceQueue<Object>();

    private Attachments() {}

    /** The host's attachment under that key, or null. */
    public static synchronized <T> T get(Object host, Class<T> key) {
        // A lookup key needs no queue. It only has to hash and compare like the stored key, and a
        // null host finds nothing.
        Map<Class<?>, Object> map = table.get(new HostRef(host, null));
        return map == null ? null : key.cast(map.get(key));
    }

    /** Attaches under the attachment's own class. */
    public static void add(Object host, Object attachment) {
        // The key is the exact runtime class, so get with a supertype misses it, while find still
        // finds it.
        put(host, attachment.getClass(), attachment);
    }

    /** Attaches under the given key, replacing any earlier one. */
    public static <T> void set(Object host, T attachment, Class<T> key) {
        put(host, key, attachment);
    }

    public static synchronized void remove(Object host, Class<?> key) {
        Map<Class<?>, Object> map = table.get(new HostRef(host, null));
        if (map != null) map.remove(key);
    }

    /** The host itself if it is of the type, else its first attachment of the type, else null. */
    public static synchronized <T> T find(Object host, Class<T> type) {
        // Attachments are searched in the order their keys were first added.
        if (type.isInstance(host)) return type.cast(host);
        Map<Class<?>, Object> map = table.get(new HostRef(host, null));
        if (map != null)
            for (Object attachment : map.values())
                if (type.isInstance(attachment)) return type.cast(attachment);
        return null;
    }

    private static synchronized void put(Object host, Class<?> key, Object attachment) {
        // Only put clears entries of collected hosts. A cleared reference equals only itself,
        // which is the stored key, so remove still finds it.
        for (Object ref; (ref = gone.poll()) != null;)
            table.remove(ref);
        // Registered with the queue so that its clearing is seen by the purge above.
        HostRef ref = new HostRef(host, gone);
        Map<Class<?>, Object> map = table.get(ref);
        if (map == null) table.put(ref, map = new LinkedHashMap<Class<?>, Object>());
        map.put(key, attachment);
    }

    private static class HostRef extends WeakReference<Object> {
        private final int hash;

        HostRef(Object host, ReferenceQueue<Object> queue) {
            super(host, queue);
            // Taken while the host is alive and then kept, so a cleared key still hashes to the
            // same bucket and can be removed.
            hash = System.identityHashCode(host);
        }

        public int hashCode() {
            return hash;
        }

        public boolean equals(Object o) {
            if (o == this) return true;
            Object host = get();
            // Hosts are compared by identity, not equals; a cleared reference equals nothing but
            // itself.
            return o instanceof HostRef && host != null && host == ((HostRef) o).get();
        }
    }
}
