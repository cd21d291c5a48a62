package cytaren.util;

/**
 * A sink for log lines; surprises, activities and confirmations are kinds of line.
 */
public interface Logger {
    void log(String text);

    /**
     * Surprise, activity and confirmation each take one line of text.
     */
    void logSurprise(String text);

    void logActivity(String text);

    void logConfirmation(String text);
}
