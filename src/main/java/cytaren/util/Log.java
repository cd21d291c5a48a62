package cytaren.util;

/**
 * Application-wide log, written to System.out.
 */
public final class Log {
    private Log() {}

    public static void info(String text) {
        // One line per call, prefixed with "[info] ".
        System.out.println("[info] " + text);
    }
}
