package cytaren.vats;

import java.util.Timer;
import java.util.TimerTask;

/** Runs jobs after a delay on one shared timer thread (see Vat.enqueueLater). */
class VatTimer {
    private static VatTimer instance;
    /**
     * A daemon thread, so pending jobs don't keep the JVM alive; jobs run one after another on it.
     */
    private final Timer timer = new Timer("VatTimer", true);

    static synchronized VatTimer getInstance() {
        if (instance == null)
            instance = new VatTimer();
        return instance;
    }

    void schedule(final Runnable runnable, long ms) {
        timer.schedule(new TimerTask() {
            public void run() {
                runnable.run();
            }
        }, ms);
    }
}
