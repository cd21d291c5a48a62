package cytaren.util;

/**
 * A Display writing to System.out.
 */
public class StdOutDisplay extends Display {
    /**
     * Shared instance.
     */
    private static final StdOutDisplay instance = new StdOutDisplay();

    /** The shared one. */
    public static StdOutDisplay get() {
        return instance;
    }

    @Override
    protected void write(String text) {
        System.out.print(text);
        // Flushed at once so text without a line break shows.
        System.out.flush();
    }
}
