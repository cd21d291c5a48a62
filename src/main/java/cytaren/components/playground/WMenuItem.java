package cytaren.components.playground;

/**
 * Menu item whose clicks run a far callback and whose enabled state can be switched.
 */
public interface WMenuItem {
    void addActionListener(WRunnable_far runnable);
    void setEnabled(boolean enabled);
}
