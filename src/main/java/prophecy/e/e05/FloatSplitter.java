package prophecy.e.e05;

import cytaren.util.Display;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Splits a bunch of floats, acting as yin (true) or yang (false).  That is, guesses whether a float is more yin or yang.
 */
public class FloatSplitter {
    //---------------------------------------------------------------------
    static class Count {
        int yin, yang;

        public boolean isYin() {
            // A tie, including zero against zero, counts as yang.
            return yin > yang;
        }

        public String toString() {
            return "<"+yin+"|"+yang+">";
        }
    }

    //---------------------------------------------------------------------
    // Counts of yin and yang examples per trained value.
    TreeMap<Float, Count> map = new TreeMap<Float, Count>();

    //---------------------------------------------------------------------
    public FloatSplitter() {
    }

    //---------------------------------------------------------------------
    public void train(float value, boolean isYin) {
        // Float keys must match exactly, so values that differ only slightly get separate counts.
        Count count = map.get(value);
        if (count == null) {
            count = new Count();
            map.put(value, count);
        }
        if (isYin) count.yin++; else count.yang++;

    }

    /**
     * For an unseen value, uses the count of the nearest trained value; on an equal distance the
     * lower key wins.
     */
    public boolean isYin(float value) {
        Count count = map.get(value);
        if (count == null) {
            // The tail map holds keys at or above value, the head map keys strictly below it.
            SortedMap<Float, Count> tailMap = map.tailMap(value);
            SortedMap<Float, Count> headMap = map.headMap(value);
            if (tailMap.isEmpty()) {
                if (headMap.isEmpty()) {
                    // map is empty
                    return false;
                }
                // take the headMap's class closest to value
                return map.get(headMap.lastKey()).isYin();
            } else if (headMap.isEmpty()) {
                // take the tailMap's class closest to value
                return map.get(tailMap.firstKey()).isYin();
            } else {
                float d1 = Math.abs(tailMap.firstKey() - value);
                float d2 = Math.abs(headMap.lastKey() - value);
                return map.get(d1 < d2? tailMap.firstKey(): headMap.lastKey()).isYin();
            }
        } else {
            return count.isYin();
        }
    }

    public void display(Display display) {
        for (Map.Entry<Float, Count> entry: map.entrySet()) {
            display.put(entry.getKey()).put(": ").put(entry.getValue()).nl();
        }
    }
}
