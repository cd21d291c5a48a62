package cytaren.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Readable names and strings for any object, null-safe comparison and checked casts.
 */
public final class ObjectUtil {
    private ObjectUtil() {}

    /**
     * Readable text for any object; null gives "null". A class gives its simple name, a
     * throwable its short class name and message, and an object still showing Object's default
     * toString ("pkg.Cls@1f2e") its short class name.
     */
    public static String nice(Object o) {
        if (o == null) return "null";
        if (o instanceof Class) return simpleName((Class<?>) o);
        // Strings come back as they are, without quotes.
        if (o instanceof String) return (String) o;
        if (o instanceof Throwable) {
            String message = ((Throwable) o).getMessage();
            return simpleName(o.getClass()) + (message == null ? "" : ": " + message);
        }
        // Each element is made nice in turn: String.class and null give "[String, null]".
        if (o instanceof Collection) {
            List<String> parts = new ArrayList<String>();
            for (Object element : (Collection<?>) o)
                parts.add(nice(element));
            return "[" + StringUtil.join(", ", parts) + "]";
        }
        return niceify(o, o.toString());
    }

    /** Older name of nice. */
    public static String toNiceString(Object o) {
        return nice(o);
    }

    /**
     * For use inside toString(): turns the given super.toString() text into the nice form
     * without calling o.toString() again.
     */
    public static String niceify(Object o, String superToString) {
        // Only Object's default form is shortened: "a.B@1f" gives "B". getName writes nested
        // classes with '$', as that form does.
        if (superToString != null && superToString.startsWith(o.getClass().getName() + "@"))
            return simpleName(o.getClass());
        // A null text comes back as null.
        return superToString;
    }

    /** Equality with nulls included: two nulls are equal. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** "pkg.sub.Cls" becomes "Cls". */
    public static String shortenClassName(String className) {
        // With no dot, lastIndexOf gives -1 and the whole name stays.
        return className.substring(className.lastIndexOf('.') + 1);
    }

    /** Short class name for display, with nested classes as "Outer.Inner". */
    public static String beautifyClassName(String className) {
        // "a.Outer$Inner" gives "Outer.Inner".
        return shortenClassName(className).replace('$', '.');
    }

    /** Casts, or throws a ClassCastException naming the object when it is not an instance. */
    public static <T> T cast(Object o, Class<T> type) {
        // Null passes and comes back as null.
        if (o != null && !type.isInstance(o))
            throw new ClassCastException("Expected " + simpleName(type) + ", got: " + nice(o));
        return type.cast(o);
    }

    /** Size tag for appending to a name, e.g. " [3]"; empty for null. */
    public static String showSize(Collection<?> collection) {
        return collection == null ? "" : " [" + collection.size() + "]";
    }

    private static String simpleName(Class<?> c) {
        String name = c.getSimpleName();
        // Anonymous classes have an empty simple name: "pkg.Outer$1" falls back to "Outer$1".
        return name.isEmpty() ? shortenClassName(c.getName()) : name;
    }
}
