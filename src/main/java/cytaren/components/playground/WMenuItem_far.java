package cytaren.components.playground;

import cytaren.vats.Promise;

/**
 * Far view of WMenuItem that takes a near or far WRunnable and returns promises.
 */
public interface WMenuItem_far {
    Promise<Void> addActionListener(WRunnable runnable);
    Promise<Void> addActionListener(WRunnable_far runnable);
    Promise<Void> setEnabled(boolean enabled);
}
