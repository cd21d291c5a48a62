package prophecy.common;

import java.util.LinkedList;

/**
 * Success rate over the last results only (the window); older ones drop out.
 */
public class RevolvingSuccessMeter {
    private final int window;
    private final LinkedList<Boolean> results = new LinkedList<Boolean>();

    public RevolvingSuccessMeter() {
        this(100);
    }

    /**
     * A window of 0 keeps no results.
     */
    public RevolvingSuccessMeter(int window) {
        this.window = window;
    }

    public synchronized void add(boolean success) {
        results.add(success);
        // add adds one at a time, so dropping one keeps the size at most window: with 100, the
        // 101st result drops the first.
        if (results.size() > window) results.removeFirst();
    }

    public synchronized int getTotal() {
        return results.size();
    }

    public synchronized int getCorrect() {
        int correct = 0;
        for (boolean b : results) if (b) correct++;
        return correct;
    }

    /** Whole percent of successes, 0 when nothing was added. */
    public synchronized int getPercent() {
        // Integer division rounds down: 2 of 3 gives 66.
        return results.isEmpty() ? 0 : getCorrect() * 100 / results.size();
    }

    public String toString() {
        return getCorrect() + "/" + getTotal();
    }
}
