package cytaren.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A name with an ordered list of children. A child is either positional (an argument) or labelled
 * with a key. Objects are stored as a tree named after their class, with their fields as labelled
 * children; values are leaves (see TreeUtil.objectToTree). Strings keep their quotes in the name,
 * so a string and a symbol stay apart.
 *
 * Text form: the name, then each child. A positional leaf is written " leaf", any other positional
 * child "(child)", a labelled one " key=leaf" or " key=(child)". Tokens that are not plain are
 * quoted. For example: hello(new world) count=5 text="\"hi there\"".
 */
public class Tree implements Displayable {
    private String name;
    private List<Entry> children = new ArrayList<Entry>();

    private static class Entry {
        String key; // null = positional
        Tree value;

        Entry(String key, Tree value) {
            this.key = key;
            this.value = value;
        }
    }

    public Tree() {
        // An empty name is written as "" and parses back as empty; TreeUtil's map pairs use it.
        this("");
    }

    public Tree(String name) {
        this.name = name;
    }

    public Tree(Class<?> c) {
        // Class.getName gives the binary name (Outer$Inner), which Class.forName reads back.
        this(c.getName());
    }

    public String getName() {
        return name;
    }

    public boolean nameIs(String name) {
        return this.name.equals(name);
    }

    // ---- adding and replacing children

    public Tree add(Tree child) {
        children.add(new Entry(null, child));
        return this;
    }

    public Tree add(Object value) {
        // A Tree passed here is added as it is, not wrapped as setObject would wrap it.
        return add(value(value));
    }

    public Tree add(String key, Tree child) {
        children.add(new Entry(key, child));
        return this;
    }

    public Tree add(String key, Object value) {
        return add(key, value(value));
    }

    /** Replaces the child with this key, or adds it if there is none. */
    public Tree set(String key, Tree child) {
        // Only the first child with this key is replaced; duplicates made by add stay. The key
        // must not be null.
        for (Entry e : children)
            if (key.equals(e.key)) {
                e.value = child;
                return this;
            }
        return add(key, child);
    }

    public Tree set(String key, Object value) {
        return set(key, value(value));
    }

    public Tree setInt(String key, int value) {
        // Stored as the leaf 5; setLong stores 5L, which getLong reads either way.
        return set(key, value);
    }

    public Tree setLong(String key, long value) {
        return set(key, value);
    }

    public Tree setDouble(String key, double value) {
        return set(key, value);
    }

    public Tree setObject(String key, Object value) {
        // Unlike set, a Tree value is wrapped in a cytaren.util.Tree node; throws for objects
        // objectToTree can't store.
        return set(key, TreeUtil.objectToTree(value));
    }

    public Tree setObject(String key, Object value, Treeifier treeifier) {
        return set(key, treeifier.objectToTree(value));
    }

    /** Takes over the name and children of t (for subclasses that stand for a place). */
    protected void copyFrom(Tree t) {
        name = t.name;
        // Entries are copied, so a later set or put here leaves t's list alone; the child trees
        // themselves are shared.
        children = new ArrayList<Entry>();
        for (Entry e : t.children)
            children.add(new Entry(e.key, e.value));
    }

    /** Replaces the i-th positional child. */
    public void put(int i, Tree t) {
        // i counts positional children only; throws IndexOutOfBoundsException if there are too
        // few.
        positionalEntry(i).value = t;
    }

    /** A tree is kept as it is and a Result is unwrapped; anything else is converted. */
    private static Tree value(Object value) {
        // Unwrapped first, so a Result holding a Tree is added as that tree.
        if (value instanceof Result)
            value = ((Result<?>) value).get();
        if (value instanceof Tree)
            return (Tree) value;
        return TreeUtil.objectToTree(value);
    }

    // ---- reading children

    /** The labelled child, or null. */
    public Tree get(String key) {
        // The first child with the key wins; a null key throws.
        for (Entry e : children)
            if (key.equals(e.key))
                return e.value;
        return null;
    }

    /** The i-th positional child. */
    public Tree get(int i) {
        return positionalEntry(i).value;
    }

    private Entry positionalEntry(int i) {
        int n = 0;
        for (Entry e : children)
            if (e.key == null && n++ == i)
                return e;
        throw new IndexOutOfBoundsException("No argument " + i + " in " + this);
    }

    public List<Tree> arguments() {
        List<Tree> list = new ArrayList<Tree>();
        for (Entry e : children)
            if (e.key == null)
                list.add(e.value);
        return list;
    }

    public int size() {
        // Counts labelled children too; namelessChildrenCount counts positional ones only.
        return children.size();
    }

    public int namelessChildrenCount() {
        return arguments().size();
    }

    /** The text of the child (unquoted), or null if it is absent or null. */
    public String getString(String key) {
        return stringValue(get(key));
    }

    public String getString(String key, String defaultValue) {
        Tree t = get(key);
        return t == null ? defaultValue : stringValue(t);
    }

    public String getString(int i) {
        return stringValue(get(i));
    }

    private static String stringValue(Tree t) {
        // The leaf null gives null, while the string "null" is stored quoted and stays text.
        // Unquoted names such as 5 come back as "5".
        if (t == null || t.name.equals("null"))
            return null;
        return unquoteString(t.name);
    }

    /** Throws if the key is absent. */
    public int getInt(String key) {
        String s = getString(key);
        if (s == null)
            throw new RuntimeException("No int value for " + key + " in " + this);
        // The leaf null throws as well, and so does text Integer.parseInt rejects, such as 5L.
        return Integer.parseInt(s);
    }

    public int getInt(String key, int defaultValue) {
        // The default applies only when the key is absent; a present null leaf still throws.
        return get(key) == null ? defaultValue : getInt(key);
    }

    public Double getDouble(String key) {
        String s = getString(key);
        return s == null ? null : Double.valueOf(s);
    }

    public Long getLong(String key) {
        String s = getString(key);
        if (s == null)
            return null;
        // Accepts both 5L, as longs are written, and 5, as setInt writes them.
        if (s.endsWith("L"))
            s = s.substring(0, s.length() - 1);
        return Long.valueOf(s);
    }

    public Object getObject(String key) {
        return TreeUtil.treeToObject(get(key));
    }

    public Object getObject(String key, Object defaultValue) {
        Tree t = get(key);
        return t == null ? defaultValue : TreeUtil.treeToObject(t);
    }

    public Object getObject(int i) {
        return TreeUtil.treeToObject(get(i));
    }

    // ---- equality

    public boolean equals(Object o) {
        if (!(o instanceof Tree))
            return false;
        Tree t = (Tree) o;
        // Order matters: the same children in another order make the trees unequal.
        if (!name.equals(t.name) || children.size() != t.children.size())
            return false;
        for (int i = 0; i < children.size(); i++) {
            Entry a = children.get(i), b = t.children.get(i);
            if (!(a.key == null ? b.key == null : a.key.equals(b.key)) || !a.value.equals(b.value))
                return false;
        }
        return true;
    }

    public int hashCode() {
        int h = name.hashCode();
        for (Entry e : children)
            h = h * 31 + (e.key == null ? 0 : e.key.hashCode() * 7) + e.value.hashCode();
        return h;
    }

    // ---- text

    public String toString() {
        StringBuilder buf = new StringBuilder(token(name));
        for (Entry e : children) {
            if (e.key != null)
                buf.append(' ').append(token(e.key)).append('=');
            // Only positional leaves get a leading space; labelled ones follow '=' directly. A
            // subtree goes in parentheses with no space, which the parser accepts because '(' ends
            // a token. For example: f a k=(g x).
            if (e.value.children.isEmpty())
                buf.append(e.key == null ? " " : "").append(token(e.value.name));
            else
                buf.append('(').append(e.value).append(')');
        }
        return buf.toString();
    }

    /** One child a line, indented (short parts stay on one line); parse reads it back. */
    public String toMultiLineString() {
        return multiLine("");
    }

    /** Shows the tree as toMultiLineString does (the contests browser shows a contestant so). */
    public void display(Display display) {
        display.putnl(toMultiLineString());
    }

    private String multiLine(String indent) {
        StringBuilder buf = new StringBuilder(token(name));
        String inner = indent + "  ";
        for (Entry e : children) {
            buf.append('\n').append(inner);
            if (e.key != null)
                buf.append(token(e.key)).append('=');
            if (e.value.children.isEmpty())
                buf.append(token(e.value.name));
            else {
                String line = e.value.toString();
                // A subtree whose one-line form is at most 60 characters stays on one line; a
                // longer one is broken up two spaces deeper. Newlines are whitespace to the
                // parser.
                buf.append('(').append(line.length() <= 60 ? line : e.value.multiLine(inner)).append(')');
            }
        }
        return buf.toString();
    }

    private static boolean isPlain(String s) {
        // An empty string is not plain, so an empty name is written as "" instead of vanishing.
        if (s.isEmpty())
            return false;
        for (int i = 0; i < s.length(); i++)
            if (!isPlain(s.charAt(i)))
                return false;
        return true;
    }

    private static boolean isPlain(char c) {
        // Excludes every character the parser treats specially: whitespace and control characters,
        // parentheses, quote and '='. Backslash and non-ASCII characters count as plain.
        return c > ' ' && c != '(' && c != ')' && c != '"' && c != '=';
    }

    private static String token(String s) {
        return isPlain(s) ? s : quoteString(s);
    }

    public static String quoteString(String s) {
        StringBuilder buf = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only these escapes are written; other control characters stay raw inside the quotes,
            // where the parser accepts any character.
            switch (c) {
                case '"': buf.append("\\\""); break;
                case '\\': buf.append("\\\\"); break;
                case '\n': buf.append("\\n"); break;
                case '\r': buf.append("\\r"); break;
                case '\t': buf.append("\\t"); break;
                default: buf.append(c);
            }
        }
        return buf.append('"').toString();
    }

    /** The inverse of quoteString; text that is not quoted comes back as it is. */
    public static String unquoteString(String s) {
        // Needs a quote at both ends, so a lone " comes back as it is.
        if (s.length() < 2 || !s.startsWith("\"") || !s.endsWith("\""))
            return s;
        StringBuilder buf = new StringBuilder();
        for (int i = 1; i < s.length() - 1; i++) {
            char c = s.charAt(i);
            // A backslash right before the closing quote is kept. An unknown escape such as \x
            // gives x.
            if (c == '\\' && i < s.length() - 2) {
                c = s.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
            }
            buf.append(c);
        }
        return buf.toString();
    }

    /** Reads the text form (one line or many); throws on bad syntax. */
    public static Tree parse(String text) {
        Parser p = new Parser(text);
        // Whitespace may surround the tree. Anything else after it throws, for example the ")" in
        // "a) b".
        p.skipSpace();
        Tree tree = p.tree();
        p.skipSpace();
        if (p.pos < text.length())
            throw p.error("end of text expected");
        return tree;
    }

    private static class Parser {
        String s;
        int pos;

        Parser(String s) {
            if (s == null)
                throw new RuntimeException("Can't parse null");
            this.s = s;
        }

        Tree tree() {
            // A text that starts with '(' is that parenthesized tree itself, so "(a b)" parses as
            // "a b".
            if (peek() == '(')
                return parenthesized();
            Tree tree = new Tree(token());
            for (;;) {
                skipSpace();
                char c = peek();
                // 0 means end of text, because skipSpace has already passed over any NUL
                // characters.
                if (c == 0 || c == ')')
                    return tree;
                if (c == '(') {
                    tree.add(parenthesized());
                    continue;
                }
                String t = token();
                // '=' must follow the key directly, and the value must follow the '='. "k =v" and
                // "k= v" throw "name expected".
                if (peek() == '=') {
                    pos++;
                    tree.add(t, peek() == '(' ? parenthesized() : new Tree(token()));
                } else
                    tree.add(new Tree(t));
            }
        }

        Tree parenthesized() {
            // Callers have checked that the current character is '('.
            pos++;
            skipSpace();
            Tree tree = tree();
            skipSpace();
            if (peek() != ')')
                throw error("')' expected");
            pos++;
            return tree;
        }

        String token() {
            int start = pos;
            if (peek() == '"') {
                StringBuilder buf = new StringBuilder();
                for (pos++; ; pos++) {
                    if (pos >= s.length())
                        throw error("unterminated string");
                    char c = s.charAt(pos);
                    if (c == '"')
                        break;
                    // A backslash as the last character is appended, and the next step then throws
                    // "unterminated string".
                    if (c == '\\' && pos + 1 < s.length()) {
                        c = s.charAt(++pos);
                        c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
                    }
                    buf.append(c);
                }
                pos++;
                return buf.toString();
            }
            while (pos < s.length() && isPlain(s.charAt(pos)))
                pos++;
            // Reached at '=', ')' or the end of text where a name is needed, for example after
            // "k=".
            if (pos == start)
                throw error("name expected");
            return s.substring(start, pos);
        }

        char peek() {
            return pos < s.length() ? s.charAt(pos) : 0;
        }

        void skipSpace() {
            while (pos < s.length() && s.charAt(pos) <= ' ')
                pos++;
        }

        RuntimeException error(String msg) {
            // pos is a character offset into s.
            return new RuntimeException("Tree syntax error at " + pos + ": " + msg + " in " + s);
        }
    }
}
