/*
 * Runs a vat's queued jobs on the Swing event dispatch thread and limits them to a share of each
 * time interval. Each enqueue calls ensureScheduled, which posts a batch of turns through
 * SwingUtilities.invokeLater or, once the interval's quota is spent, arms a background timer
 * thread that posts the batch later. The state field records which of these paths is pending, and
 * every transition happens under the instance monitor, which the timer loop also waits on. A
 * replacement EventQueue binds each dispatching thread to the singleton so Swing callbacks run
 * inside this vat.
 */
package cytaren.vats;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;

import javax.swing.SwingUtilities;

/**
 * Singleton: the only constructor is private and reached through getInstance.
 */
public class SwingVat extends Vat {
    private static SwingVat instance;
    private static Thread timerThread;
    private static int priority = -1;
    private static int intervalLength = 100; // 0.1 sec
    private static double maxWork = 0.80D;
    private long intervalStart;
    private long workInInterval;
    private long scheduleTime;
    private State state = State.idle;

    enum State {
        idle,
        timerScheduled,
        swingScheduled,
        executing;
    }

    private SwingVat() {
        super("Swing Vat");
        setSafety(true);
        setStartOnDemand(false);
        setStopOnDemand(false);
        // Installing the queue here means every event dispatched after construction binds its
        // thread to this vat.
        hookInEventQueue();
    }

    private static void hookInEventQueue() {
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                // Binding happens before dispatch so listener code triggered by the event already
                // sees a current vat.
                SwingVat.initThisThread();
                super.dispatchEvent(event);
            }
        });
    }
    
    // ensure that any Swing thread will be associated with the SwingVat
    public static boolean initThisThread()
    {
        // Returns true only on a thread's first call, so the priority change and log line happen
        // once per thread.
        if (!hasCurrentVat()) {
            if (priority >= 0) Thread.currentThread().setPriority(priority);
            
            setCurrentVat(instance);
            System.out.println("Initializing SwingVat in thread "+Thread.currentThread()+(priority >= 0 ? " (priority: "+priority+")" : ""));
            return true;
        } else return false;
    }
    
    @Override
    public synchronized void enqueue(Runnable job) {
        super.enqueue(job);
        ensureScheduled();
    }
    
    /**
     * Jobs enqueued while executing need nothing here: the running batch's loop or its closing
     * queueNotEmpty check picks them up.
     */
    private synchronized void ensureScheduled() {
        switch (state) {
        case idle:
        case timerScheduled:
            long now = System.currentTimeMillis();
            long pause = pauseNeeded( now );
            if (pause != 0) {
                long newScheduleTime = now + pause;
                scheduleTimer(now, newScheduleTime);
            } else {
                scheduleSwing();
            }
            break;

        case swingScheduled:
            // already scheduled
            break;

        case executing:
            // handled after executing the event.
            // state set to idle when empty
            break;
        }
    }

    private synchronized void scheduleTimer(long now, long newScheduleTime) {
        // Skips a reschedule to the same time, so the timer thread is not woken for nothing.
        if (state != State.timerScheduled || newScheduleTime != scheduleTime) {
            startTimer();
            setState(State.timerScheduled);
            scheduleTime = newScheduleTime;
            // Wakes timerLoop so it recomputes its wait from the new scheduleTime.
            notifyAll();
        }
    }

    private synchronized void startTimer() {
        if (timerThread == null) {
            timerThread = new Thread() {
                public void run() {
                    timerLoop();
                }
            };
            timerThread.start();
        }
    }
    
    private void timerLoop() {
        while (true) {
            synchronized (this) {
                try {
                    // A wait with no timeout is used when no timer is armed; scheduleTimer's
                    // notifyAll ends it.
                    if (state == State.timerScheduled) {
                        long delay = scheduleTime - System.currentTimeMillis();
                        if (delay > 0) {
                            wait(delay);
                        }
                    } else {
                        wait();
                    }
                } catch (InterruptedException eat) {
                }
                
                // Rechecked after waking because the wait may end early from a notify, a
                // reschedule or an interrupt.
                if (state == State.timerScheduled && System.currentTimeMillis() >= scheduleTime)
                    scheduleSwing();
            }
        }
    }
    
    /**
     * With the defaults, once 80 ms of a 100 ms interval is used, the pause is about 20 ms;
     * otherwise 0 means run now.
     */
    private long pauseNeeded(long now) {
        if (workInInterval >= (intervalLength * maxWork)) {
            return (long)(intervalLength * (1.0D -maxWork)); // pause minimum
        } else {
            return 0;
        }
    }
    
    private synchronized void scheduleSwing() {
        setState(State.swingScheduled);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                synchronized (SwingVat.this) {
                    // The state check lets a stale posted runnable do nothing if the state changed
                    // after posting.
                    if (state == State.swingScheduled) {
                        setState(State.executing);
                        doSomeTurns();
                        setState(State.idle);
                        // Left-over jobs mean the batch stopped on quota, so ensureScheduled now
                        // arms the timer.
                        if (queueNotEmpty())
                            ensureScheduled();
                    }
                }
            }
        });
    }

    /**
     * Installs this vat as Swing vat. All the usual events from
     * event listeners, etc are now managed by this vat.
     */
    public static void init() {
        getInstance();
    }
    
    public synchronized static SwingVat getInstance() {
        if (instance == null)
            instance = new SwingVat();
        return instance;
    }

    /**
     * Milli seconds for the work limit cycle. Once the vat has used
     * up its quota of CPU usage in an interval it waits until the next
     * interval to resume.
     */
    public static void setIntervalLength(int l) {
        intervalLength = l;
    }
    
    public static void setPriority(int pri) {
        priority = pri;
    }

    private synchronized void doSomeTurns() {
        long now1 = System.currentTimeMillis();
        // The counter restarts only once a full interval has passed since intervalStart, so the
        // quota spans batches.
        if (intervalElapsed(now1)) {
            intervalStart = now1;
            workInInterval = 0;
        }

        int totalTurns = 0;
        // this measurement is a poor approximation of the actual CPU time,
        // but good enough for the purpose
        long now = now1;
        goPulpFiction: while (queueNotEmpty()) {
            // Subtracting the previous timestamp and adding the new one adds the wall time since
            // the last check; for example, checks at 1000 and 1030 add 30 ms.
            workInInterval -= now;
            now = System.currentTimeMillis();
            workInInterval += now;
            // The quota is checked before each turn, so a single long turn can overshoot it.
            if (pauseNeeded(now) != 0) break goPulpFiction;
            
            doTurn();
            totalTurns += 1;
        }
    }

    private boolean intervalElapsed(long now) {
        return now >= intervalStart + intervalLength;
    }

    private void setState(State s) {
        state = s;
    }
    
    @Override
    public synchronized Thread startThread() {
        // Jobs run on the existing Swing thread, so a dedicated vat thread is refused.
        throw new VatException("Swing vat uses existing Swing threads");
    }

    public static boolean isInSwingThread() {
        // True only when the calling thread is bound to a SwingVat, as initThisThread does for
        // dispatch threads.
        return hasCurrentVat() && ( currentVat() instanceof SwingVat );
    }
    
    public static void assertInSwingThread() {
        if (!isInSwingThread()) throw new VatException("Not in SwingVat thread: "+Thread.currentThread());
    }
}
