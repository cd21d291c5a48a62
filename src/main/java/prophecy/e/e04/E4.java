/*
 * Entry point that enters the random guesser and the edge-based spotter into SpotTheStation and
 * runs the contest.
 */
package prophecy.e.e04;

import java.io.IOException;

public class E4 {
    //---------------------------------------------------------------------
    public static void main(String args[]) throws IOException {
        SpotTheStation contest = new SpotTheStation();
        contest.addContestant(new RandomGuess());
        contest.addContestant(new ByEdges());
        contest.run();
    }
}
