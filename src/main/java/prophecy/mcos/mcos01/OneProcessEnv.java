package prophecy.mcos.mcos01;

/**
 * Runs one process (often a ProcessArray) step after step until it asks to terminate. After a
 * step in which the process asked to idle, the env sleeps for the time asked (idle() means the
 * default idle time).
 */
public class OneProcessEnv implements Env {

    private Process process;
    /**
     * Seconds; 0.01 is ten milliseconds.
     */
    private double defaultIdleTime = 0.01;
    // seconds to sleep after the current step, 0 = don't sleep
    private double idleTime;
    private volatile boolean terminated;
    private Thread thread;
    // sleeping happens on this lock, so termination can wake the loop
    private final Object lock = new Object();

    public OneProcessEnv() {
    }

    public OneProcessEnv(Process process) {
        init(process);
    }

    public void init(Process process) {
        this.process = process;
        process.init(this);
        // Running is set here, so the first step already does work.
        process.setRunning(true);
    }

    public void print(String text) {
        System.out.println(text);
    }

    public void idle() {
        idleFor(defaultIdleTime);
    }

    public void idleFor(double seconds) {
        // Several requests in one step keep the longest, e.g. 0.01 and 0.5 give 0.5.
        idleTime = Math.max(idleTime, seconds);
    }

    public void requestTermination() {
        synchronized (lock) {
            terminated = true;
            lock.notifyAll();
        }
    }

    public void setDefaultIdleTime(double seconds) {
        defaultIdleTime = seconds;
    }

    // blocks until the process (or someone else) requests termination
    public void runUntilTerminated() {
        while (!terminated) {
            // Reset before each step so an idle request counts only for the step that made it.
            idleTime = 0;
            process.doStep();
            if (idleTime > 0) sleep(idleTime);
        }
    }

    private void sleep(double seconds) {
        // The cast truncates, e.g. 0.0149 seconds gives 14 ms.
        long until = System.currentTimeMillis() + (long) (seconds * 1000);
        synchronized (lock) {
            long left;
            // Waiting again until the time is up covers wakeups that come early; termination ends
            // the wait at once.
            while (!terminated && (left = until - System.currentTimeMillis()) > 0) {
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    // An interrupt ends only this sleep, and the loop goes on with the next step.
                    return;
                }
            }
        }
    }

    public void runInSeparateThread() {
        thread = new Thread(new Runnable() {
            public void run() {
                runUntilTerminated();
            }
        }, "OneProcessEnv");
        // Daemon, so this loop never keeps the VM alive.
        thread.setDaemon(true);
        thread.start();
    }

    // stops the loop after the current step and waits for the thread to end
    public void terminateSeparateThread() {
        requestTermination();
        try {
            // thread is null unless runInSeparateThread ran first.
            thread.join();
        } catch (InterruptedException e) {
            // Sets the interrupt flag again for the caller.
            Thread.currentThread().interrupt();
        }
    }

    public Thread getThread() {
        return thread;
    }
}
