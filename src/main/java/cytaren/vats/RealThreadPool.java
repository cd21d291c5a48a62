package cytaren.vats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool of idle threads that executes runnable received using startThread. If
 * startThread is called when there are no idle threads, a new one is created.
 * After execution a thread adds itself to a list of idle threads, which are
 * threads waiting to be reused.
 */
public class RealThreadPool implements IThreadPool {

    /**
     * A list of idle threads. Used as a stack - the most recently added thread
     * is reused first
     */
    private List<PooledThread> idleThreads = new ArrayList<PooledThread>();
    /**
     * The highest idle count seen, not the total number of threads.
     */
    private int peakSize;
    private boolean disposed;
    /**
     * Counts every PooledThread created; atomic because threads are created under the pool lock
     * but read without it.
     */
    private AtomicInteger threadCreationCount = new AtomicInteger();

    private synchronized void addIdleThread(PooledThread thread) {
        idleThreads.add(thread);
        peakSize = Math.max(peakSize, idleThreads.size());
    }

    /**
     * If there is an idle thread, start that one, otherwise, create a new one.
     */
    public synchronized Thread startThread(String name, Runnable runnable) {
        if (idleThreads.isEmpty()) {
            // A new thread waits until run(runnable) hands it work.
            addIdleThread(new PooledThread());
        }

        PooledThread thread = idleThreads.get(idleThreads.size() - 1);
        // Taken from the end, so the most recently idled thread is used first.
        idleThreads.remove(idleThreads.size() - 1);
        // now that it is executing, it is not added to the idle set
        thread.run(runnable);
        return thread;
    }

    /**
     * Returns the maximum number of idle threads the pool has held.
     */
    public synchronized int getPeakSize() {
        return peakSize;
    }

    /**
     * Returns the current number of idle threads.
     */
    public synchronized int getIdleThreadCount() {
        return idleThreads.size();
    }

    /**
     * Terminate the thread pool, i.e. dispose of the threads. Calling
     * startThread() after this is undefined.
     */
    public synchronized void dispose() {
        disposed = true;
        // Only idle threads are woken; busy ones stop after their current runnable, once they
        // return to the pool.
        for (PooledThread thread : idleThreads) {
            thread.dispose();
        }

    }

    public synchronized boolean isDisposed() {
        return disposed;
    }

    public int getThreadCreationCount() {
        return threadCreationCount.get();
    }

    /** A thread that can be reused */
    class PooledThread extends Thread {

        private Runnable runnable;

        /**
         * The thread starts before it has work and blocks in waitForRunnable.
         */
        public PooledThread() {
            threadCreationCount.incrementAndGet();
            setName("Pooled Thread " + getId());
            start();
        }

        /**
         * notify wakes the thread if it is already waiting; otherwise the runnable is picked up
         * before it waits.
         */
        public synchronized void run(Runnable runnable) {
            this.runnable = runnable;
            notify();
        }

        public void run() {
            // Checked after each runnable, so a disposed pool lets its threads end.
            while (!isDisposed()) {
                Runnable runnable = waitForRunnable();
                if (runnable != null) {
                    try {
                        // To make this thread receive the next runnable
                        this.runnable = null;
                        runnable.run();
                    } finally {
                        // Returns to the pool even if the runnable throws.
                        returnToPool();
                    }
                }
            }
        }

        private synchronized Runnable waitForRunnable() {
            // A single wait with no loop: a spurious wakeup returns null, and the loop in run
            // waits again.
            if (runnable == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }

            return runnable;
        }

        private void returnToPool() {
            // Puts the name back in case the runnable renamed the thread.
            setName("Pooled Thread " + getId());
            addIdleThread(this);
        }

        public synchronized Runnable getRunnable() {
            return runnable;
        }

        /**
         * The no-op lets the waiting thread leave wait and see that the pool is disposed.
         */
        public synchronized void dispose() {
            // Wake the thread with a no-op so it can notice the pool is disposed
            run(new Runnable() {
                public void run() {
                }
            });
        }
    }
}
