package prophecy.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A latch: once raised it stays up. Waiters wake up and the onRaise actions run when it goes up.
 */
public class Flag {
    private boolean up;
    private List<Runnable> onRaise = new ArrayList<Runnable>();

    public void raise() {
        List<Runnable> actions;
        synchronized (this) {
            if (up) return;
            up = true;
            notifyAll();
            actions = onRaise;
            onRaise = new ArrayList<Runnable>();
        }
        for (Runnable action : actions) action.run();
    }

    public synchronized boolean isUp() {
        return up;
    }

    public synchronized void waitUntilUp() {
        try {
            while (!up) wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the action when the flag goes up, at once if it is up already. */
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
