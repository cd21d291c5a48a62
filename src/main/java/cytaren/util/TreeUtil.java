package cytaren.util;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Converts objects to trees and back.
 *
 * Values are leaves: null, true/false, 5 (Integer), 5L (Long), 1.0 / NaN / Infinity (Double), and
 * strings quoted ("\"text\"" as the name). A Tree value is wrapped in a node named cytaren.util.Tree.
 * Lists are java.util.List(elements...), maps java.util.Map((key value)...). Other objects are
 * ToTree / ToTree2 and come back through a TreeToObject class, a (Tree) constructor or the
 * no-argument constructor (followed by fromTree if they are FromTree).
 */
public class TreeUtil {
    private static final String LIST = "java.util.List", MAP = "java.util.Map";
    /**
     * Every Double.toString output matches DOUBLE, for example 1.0E-5, NaN or -Infinity. A leaf
     * like 1e5 or .5 does not match and is looked up as a class name.
     */
    private static final Pattern INT = Pattern.compile("-?\\d+"), LONG = Pattern.compile("-?\\d+L"),
        DOUBLE = Pattern.compile("-?\\d+\\.\\d+(E-?\\d+)?|NaN|-?Infinity");

    /**
     * Used as main, so nested parts also throw instead of giving null.
     */
    private static final Treeifier standard = new Treeifier() {
        public Tree objectToTree(Object object) {
            return TreeUtil.objectToTree(object);
        }
    };

    /** Throws RuntimeException for objects it can't store. */
    public static Tree objectToTree(Object o) {
        Tree tree = stdObjectToTree(o, standard);
        // o is not null here, because null becomes the leaf null.
        if (tree == null)
            throw new RuntimeException("Can't convert to tree: " + o.getClass().getName());
        return tree;
    }

    /** As objectToTree, with parts converted by main; null for objects it can't store. */
    public static Tree stdObjectToTree(Object o, Treeifier main) {
        // Order matters: a collection or map that is ToTree or ToTree2 uses its own form. Float,
        // Short, Byte and Character give null.
        if (o == null || o instanceof Boolean || o instanceof Integer || o instanceof Double)
            return new Tree(String.valueOf(o));
        if (o instanceof Long)
            return new Tree(o + "L");
        if (o instanceof String)
            return new Tree(Tree.quoteString((String) o));
        if (o instanceof Tree)
            return new Tree(Tree.class).add((Tree) o);
        if (o instanceof ToTree)
            return ((ToTree) o).toTree();
        if (o instanceof ToTree2)
            return ((ToTree2) o).toTree(main);
        if (o instanceof Result)
            return main.objectToTree(((Result<?>) o).get());
        // Any collection is stored as java.util.List in iteration order, so a set comes back as an
        // ArrayList.
        if (o instanceof Collection) {
            Tree tree = new Tree(LIST);
            for (Object element : (Collection<?>) o)
                tree.add(main.objectToTree(element));
            return tree;
        }
        if (o instanceof Map) {
            Tree tree = new Tree(MAP);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                tree.add(new Tree().add(main.objectToTree(e.getKey())).add(main.objectToTree(e.getValue())));
            return tree;
        }
        return null;
    }

    public static Tree listToTree(Collection<?> list) {
        return objectToTree(list);
    }

    public static Tree textToTree(String text) {
        return Tree.parse(text);
    }

    /** Called by reflection (TestClassHull, ObjectDatabase). */
    public static Object stringToObject(String text) {
        return treeToObject(Tree.parse(text));
    }

    public static boolean equal(Tree a, Tree b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Null gives null. */
    public static Object treeToObject(Tree tree) {
        if (tree == null)
            return null;
        String name = tree.getName();
        // Names are checked before leaf forms, so java.util.List with no children is an empty
        // list.
        if (name.equals(LIST))
            return treeToList(tree);
        if (name.equals(MAP)) {
            Map<Object, Object> map = new HashMap<Object, Object>();
            for (Tree pair : tree.arguments())
                map.put(treeToObject(pair.get(0)), treeToObject(pair.get(1)));
            return map;
        }
        if (name.equals(Tree.class.getName()))
            return tree.get(0);
        // Leaf forms are recognized only for childless trees. Any other name reaches
        // Class.forName.
        if (tree.size() == 0) {
            if (name.startsWith("\""))
                return Tree.unquoteString(name);
            if (name.equals("null"))
                return null;
            if (name.equals("true") || name.equals("false"))
                return Boolean.valueOf(name);
            if (INT.matcher(name).matches()) {
                long l = Long.parseLong(name);
                // 5 gives the Integer 5; 3000000000 doesn't fit an int and gives a Long. Digits
                // beyond long range throw NumberFormatException.
                return l == (int) l ? (Object) (int) l : (Object) l;
            }
            if (LONG.matcher(name).matches())
                return Long.valueOf(name.substring(0, name.length() - 1));
            if (DOUBLE.matcher(name).matches())
                return Double.valueOf(name);
        }
        Class<?> c;
        try {
            c = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Unknown class in tree: " + name, e);
        }
        return treeToObject(c, tree);
    }

    /** Builds an object of the given class from the tree, whatever the tree is named. */
    public static <A> A treeToObject(Class<A> c, Tree tree) {
        if (tree == null)
            return null;
        try {
            // The order is: a TreeToObject class, then a (Tree) constructor, then the no-argument
            // constructor with fromTree.
            if (TreeToObject.class.isAssignableFrom(c))
                return (A) ((TreeToObject) newInstance(c)).treeToObject(tree);
            Constructor<A> constructor;
            try {
                // Declared constructors include private ones; setAccessible lets them be called.
                constructor = c.getDeclaredConstructor(Tree.class);
            } catch (NoSuchMethodException e) {
                // An object that is not FromTree gets a bare instance, and the tree is ignored.
                A object = newInstance(c);
                if (object instanceof FromTree)
                    ((FromTree) object).fromTree(tree);
                return object;
            }
            constructor.setAccessible(true);
            return constructor.newInstance(tree);
        } catch (RuntimeException e) {
            // Rethrown as it is; checked exceptions, including those thrown inside a constructor,
            // are wrapped with the class name.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Can't make " + c.getName() + " from tree", e);
        }
    }

    private static <A> A newInstance(Class<A> c) throws Exception {
        Constructor<A> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /** The positional children as objects; the tree's own name doesn't matter. */
    public static <A> List<A> treeToList(Tree tree) {
        List<A> list = new ArrayList<A>();
        // Labelled children are ignored.
        for (Tree t : tree.arguments())
            list.add((A) treeToObject(t));
        return list;
    }

    /** Reads pairs (key value) into the map, as the Map form and AutoPersister's attributes hold them. */
    public static void treeToMap(Tree tree, Map<String, Object> map) {
        for (Tree pair : tree.arguments())
            map.put(pair.getString(0), treeToObject(pair.get(1)));
    }
}
