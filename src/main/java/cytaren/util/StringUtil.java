package cytaren.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * String formatting: counts with plurals, numbers, quoting, lines and case.
 */
public final class StringUtil {
    private StringUtil() {}

    /** Fixed number of decimals with '.' as the point: formatDouble(1.5, 2) is "1.50". */
    public static String formatDouble(double d, int decimals) {
        // Locale.US keeps '.' as the point whatever the default locale.
        return String.format(Locale.US, "%." + decimals + "f", d);
    }

    /** Two decimals. */
    public static String formatDouble(double d) {
        return formatDouble(d, 2);
    }

    /** A probability as a percentage with one decimal: 0.25 is "25.0%". */
    public static String formatProbability(double p) {
        return formatProbability(p, 1);
    }

    public static String formatProbability(double p, int decimals) {
        // 0.1234 with 1 decimal gives "12.3%".
        return formatDouble(p * 100, decimals) + "%";
    }

    /**
     * Count and noun, plural unless the count is 1: n(3, "entry") is "3 entries". A noun that
     * starts with a space gets no second one.
     */
    public static String n(int count, String noun) {
        return n(count, noun, plural(noun));
    }

    public static String n(int count, String singular, String plural) {
        String noun = count == 1 ? singular : plural;
        // Only a count of exactly 1 takes the singular: 0 gives "0 entries".
        return count + (noun.startsWith(" ") ? "" : " ") + noun;
    }

    private static String plural(String noun) {
        int l = noun.length();
        // Consonant before "y" gives "ies": "entry" to "entries", while "day" gives "days". A lone
        // "y" gives "ys".
        if (l > 1 && noun.endsWith("y") && "aeiou".indexOf(noun.charAt(l - 2)) < 0)
            return noun.substring(0, l - 1) + "ies";
        // "box" gives "boxes", "match" gives "matches".
        if (noun.endsWith("s") || noun.endsWith("x") || noun.endsWith("ch") || noun.endsWith("sh"))
            return noun + "es";
        return noun + "s";
    }

    public static String join(String separator, Collection<?> parts) {
        StringBuilder buf = new StringBuilder();
        boolean first = true;
        // An empty collection gives ""; a null part shows as "null".
        for (Object part : parts) {
            if (!first) buf.append(separator);
            buf.append(part);
            first = false;
        }
        return buf.toString();
    }

    public static String firstToUpper(String s) {
        // The empty string comes back as it is.
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static String firstToLower(String s) {
        return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /** Splits at "\n" or "\r\n"; a final line break gives no empty last line. */
    public static List<String> toLines(String s) {
        List<String> lines = new ArrayList<String>();
        int start = 0;
        // "a\n\nb\n" gives ["a", "", "b"]; the empty string gives no lines. A lone "\r" does not
        // split.
        while (start < s.length()) {
            int end = s.indexOf('\n', start);
            if (end < 0) end = s.length();
            String line = s.substring(start, end);
            lines.add(line.endsWith("\r") ? line.substring(0, line.length() - 1) : line);
            start = end + 1;
        }
        return lines;
    }

    /** Each line followed by "\n"; the reverse of toLines. */
    public static String stringFromLines(List<String> lines) {
        StringBuilder buf = new StringBuilder();
        for (String line : lines)
            buf.append(line).append('\n');
        return buf.toString();
    }

    public static String stripCR(String s) {
        // Every "\r" goes, not only those before a line break.
        return s.replace("\r", "");
    }

    public static boolean notEmpty(String s) {
        return s != null && s.length() != 0;
    }

    /** True if the whole string is an int that Integer.valueOf accepts. */
    public static boolean isInteger(String s) {
        try {
            // Takes a leading sign; null or a value outside int range gives false.
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String commonPrefix(String a, String b) {
        int i = 0;
        // The result is a prefix of both, "" when the first characters differ.
        while (i < a.length() && i < b.length() && a.charAt(i) == b.charAt(i))
            i++;
        return a.substring(0, i);
    }

    /** In double quotes, with quotes and backslashes escaped; null gives "null". */
    public static String quote(String s) {
        if (s == null) return "null";
        // Backslashes first, so those added before quotes are not doubled again.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Like quote, but text over 40 characters is cut and ends in "...". */
    public static String quoteAbbreviated(String s) {
        if (s == null) return "null";
        // Exactly 40 characters stay whole; longer text keeps its first 37 inside the quotes.
        return s.length() <= 40 ? quote(s) : quote(s.substring(0, 37)) + "...";
    }

    /** Puts n spaces before every line. */
    public static String indent(int n, String s) {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < n; i++) spaces.append(' ');
        // Spaces also follow a final line break: indent(2, "a\n") gives "  a\n  ".
        return spaces + s.replace("\n", "\n" + spaces);
    }

    public static String escapeHtml(String s) {
        // "&" first, so the entities added after it are not escaped twice.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Today as yyyyMMdd. */
    public static String ymd() {
        // A new format each call, since SimpleDateFormat is not thread safe; the default time zone
        // decides the day.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
