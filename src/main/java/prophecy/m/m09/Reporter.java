package prophecy.m.m09;

import prophecy.m.m02.Typewriter;

/**
 * A piece of computation that writes reports.
 */
public interface Reporter {
    /**
     * Returns a fresh report reflecting the current state.
     */
    public Typewriter writeReport();
}
