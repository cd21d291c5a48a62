package cytaren.util;

/**
 * A Logger that only needs log(String); the other kinds are logged with a prefix.
 */
public abstract class AbstractLogger implements Logger {
    public abstract void log(String text);

    public void logSurprise(String text) {
        // The kind survives only as this prefix, so an overridden log sees plain strings.
        log("Surprise: " + text);
    }

    public void logActivity(String text) {
        log("Activity: " + text);
    }

    public void logConfirmation(String text) {
        log("Confirmed: " + text);
    }
}
