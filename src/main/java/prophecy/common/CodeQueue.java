package prophecy.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Work handed in from any thread, run later by the owner's thread with runAll.
 */
public class CodeQueue {
    private List<Runnable> queue = new ArrayList<Runnable>();

    public synchronized void add(Runnable runnable) {
        queue.add(runnable);
    }

    /** Runs and empties the queue; work added meanwhile waits for the next call. */
    public void runAll() {
        List<Runnable> work;
        synchronized (this) {
            // Swaps in a new list under the lock and runs the old one outside it. So add never
            // waits on running work, and work added by a runnable waits for the next call.
            work = queue;
            queue = new ArrayList<Runnable>();
        }
        for (Runnable runnable : work) runnable.run();
    }
}
