/*
 * Environment whose constructor installs a RealTimeService and starts a thread that idles the
 * inhabitants about every 100 ms until the environment retires.
 */
package prophecy.common.lifeform;

import cytaren.util.MultiCoreUtil;

/**
 * Environment that idles its inhabitants in its own thread.
 */
public class LiveEnvironment extends Environment {
    private Thread idleThread;
    private int idleDelay = 100; // idle delay in ms
	
	public LiveEnvironment() {
        setTimeService(new RealTimeService());
        startIdleThread();
    }

    public LiveEnvironment(String name) {
        this();
        setName(name);
    }

    private void startIdleThread() {
        // Prevents a second idle thread from being started.
        if(idleThread != null) return;

        idleThread = new Thread("Environment Idle Thread") {
            public void run() {
                while(!isRetired()) {
                    // Calls idleInhabitants directly, so this loop does not run the environment's
                    // own idleImpl.
                    idleInhabitants();
                    //noinspection BusyWait
                    MultiCoreUtil.sleep(idleDelay);
                }
            }
        };
        idleThread.start();
    }

    public Thread getIdleThread() {
        return idleThread;
    }
}
