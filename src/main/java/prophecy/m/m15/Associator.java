package prophecy.m.m15;

import cytaren.util.Tree;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers one value per key (strings both); a key put again replaces its value. Stored as a
 * tree with one (key value) child per pair.
 */
public class Associator {

    /**
     * LinkedHashMap keeps the order of first insertion, so toTree writes the pairs in that order.
     * Putting an existing key again keeps its place.
     */
    private Map<String, String> map = new LinkedHashMap<String, String>();

    /** The value for the key, or null. */
    public String get(String key) {
        return map.get(key);
    }

    public void put(String key, String value) {
        map.put(key, value);
    }

    public void clear() {
        map.clear();
    }

    public Tree toTree() {
        Tree tree = new Tree("associator");
        for (Map.Entry<String, String> e : map.entrySet()) {
            tree.add(new Tree("pair").add(e.getKey()).add(e.getValue()));
        }
        return tree;
    }

    /** Replaces the pairs by those of a tree made by toTree; an empty tree gives none. */
    public void fromTree(Tree tree) {
        // Pairs already held are dropped, not merged.
        map.clear();
        for (Tree pair : tree.arguments()) {
            // The first argument is the key and the second the value. If a key repeats, its last
            // value wins.
            map.put(pair.getString(0), pair.getString(1));
        }
    }
}
