package prophecy.mcos.mcos01;

import java.util.concurrent.atomic.AtomicLong;

import prophecy.common.FrozenObject;
import prophecy.common.Var;

/**
 * Base of most processes: subclasses write step(). Until a name is set, a process is named after
 * its class.
 */
public abstract class ProcessImpl implements Process {

    /**
     * Shared by all subclasses; ids start at 1 and go up by one per process.
     */
    private static AtomicLong nextId = new AtomicLong(1);

    /**
     * Taken at construction, so creation order sets the ids.
     */
    private final long id = nextId.getAndIncrement();
    /**
     * Volatile, as getName may be called from other threads.
     */
    private volatile String name;

    protected Env env;

    // read by other threads (e.g. the task bar), so it is kept in a Var
    protected Var<Boolean> running = new Var<Boolean>(false);

    public void init(Env env) {
        this.env = env;
    }

    public abstract void step();

    public void doStep() {
        // A process that is not running ignores steps.
        if (running.get()) step();
    }

    public void setRunning(boolean running) {
        this.running.set(running);
    }

    public boolean isRunning() {
        return running.get();
    }

    // ends this process
    protected void diePeacefully() {
        // The env's loop stops after the current step; env is null before init.
        env.requestTermination();
    }

    /**
     * By default a process can't be frozen.
     */
    public FrozenObject freeze() {
        return null;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name != null ? name : getClass().getSimpleName();
    }

    public void setName(String name) {
        this.name = name;
    }
}
