package cytaren.util;

/** A latch: once raised it stays up, and wakes everyone waiting for it. */
public class Flag {
    private boolean up;

    public synchronized void raise() {
        up = true;
        notifyAll();
    }

    public synchronized boolean isUp() {
        return up;
    }

    /** Returns when the flag is raised or the time is up, whichever comes first. */
    public synchronized void waitUntilUp(long ms) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (!up) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return;
                wait(left);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
