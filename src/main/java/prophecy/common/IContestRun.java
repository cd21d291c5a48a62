package prophecy.common;

import cytaren.util.Displayable;

/**
 * Both getters cover only the contestants entered so far.
 */
public interface IContestRun<A> extends Displayable {

    /** Returns the Scores for all the contestants entered so far */
    Scores<A> getScores();

    /** Returns the best contestant so far */
    A getWinner();

}
