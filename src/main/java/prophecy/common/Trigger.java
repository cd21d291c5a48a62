/*
 * Keeps a list of Runnables and, each time trigger is called, runs them in the order they were
 * added, on the caller's thread.
 */
package prophecy.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fires its listeners each time it is triggered.
 */
public class Trigger {
    /**
     * A copy-on-write list lets a listener add or remove listeners during trigger; that pass still
     * runs the old list.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

    public void trigger() {
        for (Runnable listener : listeners) listener.run();
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
