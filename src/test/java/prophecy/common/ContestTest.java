/*
 * Runs contests as their callers do. A guessing contest is saved under a name and run openly with
 * a fixed contestant and generators, and its ranked hall of fame and winner are written to files
 * and merged on a second run. A subset contest over the digits 0 to 9 scores a trained Bayes
 * contestant against one that accepts nothing. tearDown deletes every file these runs write.
 */
package prophecy.common;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

/** Contests as their callers run them: saved, run open with generators, hall of fame on disk; subset contests with training. */
public class ContestTest extends TestCase {

    /** Guess the number 7: the score is minus the distance. */
    public static class Guess extends Contest<Integer> {
        public Guess() {
            super(Integer.class);
        }

        public Guess(Tree tree) {
            super(tree);
        }

        /**
         * Higher is better: 7 scores 0, 6 scores -1, 9 scores -2, 3 scores -4 and 12 scores -5,
         * the ranking checked below.
         */
        public double evaluate(Integer contestant) {
            return -Math.abs(contestant - 7);
        }
    }

    /** Words "even" or "odd". */
    public static class Parity implements Verbalizer<Integer>, ToTree {
        public Collection<String> getWords(Integer i) {
            return Collections.singleton(i % 2 == 0 ? "even" : "odd");
        }

        public void train(List<Integer> examples) {
        }

        public Tree toTree() {
            return new Tree(getClass());
        }
    }

    /**
     * Each digit is paired with whether it belongs, so the members are 0, 2, 4, 6 and 8.
     */
    public static class Evens extends StandardSubsetContest<Integer> {
        Evens() {
            for (int i = 0; i < 10; i++) {
                addContestItem(new SubsetTI<Integer>(i, i % 2 == 0));
            }
        }
    }

    /**
     * Runs after each test, failed ones included, so a rerun starts without saved contests, halls
     * of fame or results.
     */
    protected void tearDown() {
        for (String file : new String[] {"contests/test_guess.tree", "halloffame/halloffame_test_guess.tree",
                "halloffame/test_evens_results.txt", "halloffame/test_evens_winner.tree"}) {
            new File(file).delete();
        }
    }

    public void testOpenContestRun() {
        ContestUtil.saveContest(new Guess(), "test_guess");
        OpenContestRun<Integer> run = new OpenContestRun<Integer>("test_guess");
        run.clearHallOfFame();
        run.addContestant(3);
        // The values from both generators join the contestant 3 in the hall of fame below, all
        // ranked by score.
        run.addGenerator(new GeneratorFromIterator<Integer>(9, 6));
        run.addGenerator(new GeneratorFromIterator<Integer>(7, 12));
        run.run();

        HallOfFame<Integer> hallOfFame = ContestUtil.loadHallOfFame("test_guess");
        assertEquals(Arrays.asList(7, 6, 9, 3, 12), hallOfFame.getList());
        // 9 is two away from 7, so its stored score is -2.
        assertEquals(-2.0, hallOfFame.getScore(9));
        assertEquals(7, ContestUtil.loadWinner("test_guess"));

        // a second run adds to the saved hall of fame; 5 ties 9 and is left out
        run = new ContestOnDisk<Guess, Integer>("test_guess").getOpenContestRun();
        // 4 scores -3 and slots between 9 and 3; 5 scores -2, tying 9, and the list below shows it
        // is not added.
        run.addContestant(4);
        run.addContestant(5);
        run.run();
        assertEquals(Arrays.asList(7, 6, 9, 4, 3, 12), ContestUtil.loadHallOfFame("test_guess").getList());
    }

    public void testSubsetContest() {
        Evens contest = new Evens();
        contest.setTrainer(new IgnoreUntrainables(new SubsetAutoTrainer<Integer>(contest)));
        Subset<Integer> none = new Subset<Integer>() {
            public boolean contains(Integer i) {
                return false;
            }
        };
        // Parity reduces each number to the single word even or odd, which is all the Bayes
        // contestant sees; its train ignores the examples.
        BayesSubsetContestant<Integer> bayes = new BayesSubsetContestant<Integer>(new Parity());
        contest.addContestant(none);
        contest.addContestant(bayes);
        contest.runSilently();
        // Rejecting everything is right on the five odd digits and wrong on the five even ones, 5
        // of 10, so 0.5; the Bayes contestant gets all ten right.
        assertEquals(0.5, contest.getScores().getScore(none));
        assertEquals(1.0, contest.getScores().getScore(bayes));
        assertSame(bayes, contest.getWinner());

        ContestUtil.saveResults(contest, "test_evens");
        // The winner loaded from disk still separates evens from odds.
        Subset<Integer> winner = (Subset<Integer>) ContestUtil.loadWinner("test_evens");
        assertTrue(winner.contains(4));
        assertFalse(winner.contains(5));
    }
}
