package cytaren.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A map from a key to a list of values; get never gives null.
 */
public class MultiMap<K, V> extends HashMap<K, List<V>> {
    /** The key's values, or an empty list. */
    @Override
    public List<V> get(Object key) {
        List<V> values = super.get(key);
        // The empty list is not stored, so adding to it leaves the map unchanged.
        return values == null ? new ArrayList<V>() : values;
    }
}
