package cytaren.vats.util;

/**
 * An activity for use with Bottleneck instances.
 */
public class Activity {
    private boolean interruptible;
    private boolean interrupted;
    private String description;

    /**
     * Create an activity
     * @param interruptible Is activity interruptible?
     * @param d Description of the activity
     */
    public Activity(boolean interruptible, String d) {
        // Interrupted starts false.
        this.interruptible = interruptible;
        this.description = d;
    }

    public boolean isInterruptible() { return interruptible; }
    public boolean isInterrupted() { return interrupted; }
    public String getDescription() { return this.description; }

    /**
     * Only sets a flag; the activity's own code has to check it. Setting it again has no further
     * effect.
     */
    public void interrupt() { interrupted = true; }
}
