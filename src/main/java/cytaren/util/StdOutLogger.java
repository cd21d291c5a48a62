package cytaren.util;

/**
 * Logs to System.out, one line each.
 */
public class StdOutLogger extends AbstractLogger {
    @Override
    public void log(String text) {
        // println adds the line break.
        System.out.println(text);
    }
}
