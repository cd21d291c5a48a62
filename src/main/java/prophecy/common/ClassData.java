package prophecy.common;

import cytaren.util.FileTreePersistence;
import cytaren.util.Tree;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings a class keeps between runs, in memory/classdata/<class name>.tree. There is one
 * instance a class; nothing is written until save() is called.
 */
public class ClassData extends PersistentTree {
    /**
     * One instance per class for the whole process; get is synchronized, so concurrent callers
     * share it.
     */
    private static Map<Class<?>, ClassData> instances = new HashMap<Class<?>, ClassData>();
    private FileTreePersistence persistence;

    ClassData(Class<?> c, FileTreePersistence persistence) {
        super(load(c, persistence), null);
        this.persistence = persistence;
    }

    private static Tree load(Class<?> c, FileTreePersistence persistence) {
        Tree tree = persistence.load();
        // With no saved file yet, it starts from an empty tree of the class.
        return tree != null ? tree : new Tree(c);
    }

    public static synchronized ClassData get(Class<?> c) {
        ClassData data = instances.get(c);
        if (data == null) {
            // For A06, the file is classdata/prophecy.audio.a06.A06.tree under the memory
            // directory.
            data = new ClassData(c, new FileTreePersistence(Prophecy.memoryDir() + "classdata/" + c.getName() + ".tree"));
            instances.put(c, data);
        }
        return data;
    }

    public static ClassData get(Object o) {
        // Keyed by the runtime class, so each subclass gets its own data.
        return get(o.getClass());
    }

    public boolean getBool(String key, boolean defaultValue) {
        String s = getString(key);
        // A missing key gives the default. Any text other than "true" (case ignored) reads as
        // false.
        return s == null ? defaultValue : Boolean.parseBoolean(s);
    }

    public void setBool(String key, boolean value) {
        set(key, value);
    }

    /** The child under this name as a part that saves this whole tree; made if it is absent. */
    public PersistentTree subTree(String name) {
        Tree t = get(name);
        // A child that is already wrapped is returned as it is, so all callers share one part.
        if (t instanceof PersistentTree)
            return (PersistentTree) t;
        PersistentTree sub = new PersistentTree(t != null ? t : new Tree(), this);
        set(name, sub);
        return sub;
    }

    public synchronized void save() {
        persistence.store(this);
    }
}
