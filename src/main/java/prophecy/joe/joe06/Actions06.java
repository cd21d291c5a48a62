package prophecy.joe.joe06;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cytaren.util.Errors;

/**
 * The things a Joe can have the robot do, by name. They run one after another on a thread of
 * their own, as the robot does one thing at a time.
 */
public class Actions06 {
    /**
     * Keeps the order actions were added, which is the order of the buttons. Adding a name again
     * replaces its action but keeps its place.
     */
    private Map<String, Runnable> actions = new LinkedHashMap<String, Runnable>();
    /**
     * One thread, so queued actions run strictly one after another.
     */
    private ExecutorService worker = Executors.newSingleThreadExecutor();

    public synchronized void add(String name, Runnable action) {
        actions.put(name, action);
    }

    public synchronized List<String> getNames() {
        return new ArrayList<String>(actions.keySet());
    }

    /** Queues the action; returns at once. */
    public void perform(String name) {
        final Runnable action;
        synchronized (this) {
            // Looked up under the lock but run outside it, so a long action does not block add or
            // getNames.
            action = actions.get(name);
        }
        // An unknown name throws on the caller's thread, not on the worker.
        if (action == null) throw new IllegalArgumentException("No action " + name);
        worker.execute(new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch (Throwable e) {
                    // A failure goes to Errors, and the next queued action still runs.
                    Errors.add(e);
                }
            }
        });
    }

    public void dispose() {
        // Interrupts the running action and drops the queued ones.
        worker.shutdownNow();
    }
}
