package prophecy.mcos.mcos01;

import prophecy.common.FrozenObject;

/**
 * A piece of work that an Env runs in small steps. All calls except isRunning, getId and getName
 * come from the thread of the env.
 */
public interface Process {

    // called once by the env that runs this process, before the first step
    void init(Env env);

    void setRunning(boolean running);

    /**
     * May be called from other threads.
     */
    boolean isRunning();

    // one step of work; does nothing while the process is not running
    void doStep();

    /**
     * Returns null if this process can't be frozen.
     */
    FrozenObject freeze();

    long getId();

    String getName();

    /**
     * Also read from other threads through getName.
     */
    void setName(String name);
}
