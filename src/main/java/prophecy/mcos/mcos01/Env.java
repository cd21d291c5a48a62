package prophecy.mcos.mcos01;

// what a process sees of the thing that runs it
public interface Env {

    void print(String text);

    // nothing to do right now: the env may sleep a while after this step
    void idle();

    /**
     * In OneProcessEnv the longest request in a step wins.
     */
    void idleFor(double seconds);

    // the process is done; the env stops running it
    void requestTermination();
}
