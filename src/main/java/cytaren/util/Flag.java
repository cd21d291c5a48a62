package cytaren.util;

import java.util.ArrayList;
import java.util.List;

/** A latch: once raised it stays up, and wakes everyone waiting for it. */
public class Flag {
    private boolean up;
    private List<Runnable> onRaise = new ArrayList<Runnable>();

    public void raise() {
        List<Runnable> actions;
        synchronized (this) {
            if (up) return;
            up = true;
            notifyAll();
            // The list is taken and nulled under the lock, so each action runs once, and later
            // onRaise calls see up and run at once.
            actions = onRaise;
            onRaise = null;
        }
        // Actions run outside the lock, so waiters aren't held up by them; an action that throws
        // stops the ones after it.
        for (Runnable action : actions)
            action.run();
    }

    public synchronized boolean isUp() {
        return up;
    }

    /** Returns when the flag is raised or the time is up, whichever comes first. */
    public synchronized void waitUntilUp(long ms) {
        // The wait is measured against a fixed end, so early wakeups don't lengthen it. For
        // example, with ms 100 and a wakeup at 40, it waits 60 more.
        long end = System.currentTimeMillis() + ms;
        try {
            while (!up) {
                long left = end - System.currentTimeMillis();
                // This also keeps wait(0), which would wait forever, from being called when ms is
                // zero or negative.
                if (left <= 0) return;
                wait(left);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait with the flag possibly still down; the status is restored
            // for the caller.
            Thread.currentThread().interrupt();
        }
    }

    /** Returns when the flag is raised. */
    public synchronized void waitUntilUp() {
        try {
            while (!up)
                wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the action on the raising thread, or at once if the flag is already up. */
    public void onRaise(Runnable action) {
        synchronized (this) {
            if (!up) {
                onRaise.add(action);
                return;
            }
        }
        action.run();
    }
}
