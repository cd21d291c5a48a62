package prophecy.common;

import cytaren.util.ObjectUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A run of a saved contest that stays open: contestants come in one at a time, added directly or
 * drawn from generators, and each is trained and scored (ContestUtil.getScore) and offered to the
 * contest's hall of fame, which is saved after every contestant. run() goes on until the added
 * contestants and the generators are used up.
 */
public class OpenContestRun<A> implements ContestantReceiver<A> {
    private String name;
    private Contest<A> contest;
    private HallOfFame<A> hallOfFame;
    /** Every contestant scored in this run, kept or not by the hall of fame */
    private Scores<A> scores = new Scores<A>();
    private LinkedList<A> contestants = new LinkedList<A>();
    private List<Generator<? extends A>> generators = new ArrayList<Generator<? extends A>>();
    /** Whether run() scores the hall of fame's contestants again first */
    private boolean reevaluate;
    private OpenContestRetroUI<A> ui;

    public OpenContestRun(String name, Contest<A> contest) {
        this.name = name;
        this.contest = contest;
        // The hall of fame is loaded from its saved state under this name, so this run adds to
        // earlier results.
        hallOfFame = ContestUtil.loadHallOfFame(name);
    }

    /** Loads the contest saved under this name */
    public OpenContestRun(String name) {
        this(name, ContestUtil.<A>loadContest(name));
    }

    public OpenContestRun(ContestOnDisk<?, A> contestOnDisk) {
        // Assumes the stored contest takes contestants of type A.
        this(contestOnDisk.getFullName(), (Contest<A>) contestOnDisk.load());
    }

    public void addContestant(A contestant) {
        contestants.add(contestant);
    }

    /** Its contestants are drawn when the added ones are used up, until it returns null */
    public void addGenerator(Generator<? extends A> generator) {
        generators.add(generator);
    }

    public void setUI(OpenContestRetroUI<A> ui) {
        this.ui = ui;
    }

    public void setReevaluate(boolean reevaluate) {
        this.reevaluate = reevaluate;
    }

    public void clearHallOfFame() {
        hallOfFame = new HallOfFame<A>();
        ContestUtil.saveHallOfFame(name, hallOfFame);
    }

    public Contest<A> getContest() {
        return contest;
    }

    public Scores<A> getScores() {
        return scores;
    }

    public void run() {
        if (reevaluate) {
            // The hall's contestants go to the front, before any added ones. The fresh hall holds
            // only scores from this run.
            contestants.addAll(0, hallOfFame.getList());
            hallOfFame = new HallOfFame<A>();
        }
        // The score bounds are set on every run, also on a hall loaded from disk.
        hallOfFame.setBestPossibleScore(contest.getBestPossibleScore());
        hallOfFame.setWorstPossibleScore(contest.getWorstPossibleScore());
        if (ui != null) {
            ui.showHallOfFame(hallOfFame);
        }
        // The loop ends at the first null, so a null added contestant ends the run early.
        for (A contestant = next(); contestant != null; contestant = next()) {
            if (ui != null) {
                ui.newContestant(contestant);
            }
            double score = ContestUtil.getScore(contest, contestant);
            System.out.println("Score " + score + ": " + ObjectUtil.toNiceString(contestant));
            scores.add(contestant, score);
            hallOfFame.add(contestant, score);
            // Saved after each contestant, so a run cut short keeps every score so far.
            ContestUtil.saveHallOfFame(name, hallOfFame);
            if (ui != null) {
                ui.showHallOfFame(hallOfFame);
            }
        }
        if (ui != null) {
            ui.done();
        }
    }

    /** Runs with a text screen showing the progress */
    public void runWithStandardUI() {
        setUI(new OpenContestRetroUI<A>("Contest " + name + " [Project Prophecy]"));
        run();
    }

    /** The next added contestant, else the next from the generators; null when all are used up */
    private A next() {
        if (!contestants.isEmpty()) {
            // Added contestants come first, in the order they were added.
            return contestants.removeFirst();
        }
        while (!generators.isEmpty()) {
            // Generators are drained one at a time in order. A generator that returns null is
            // dropped and never asked again.
            A contestant = generators.get(0).next();
            if (contestant != null) {
                return contestant;
            }
            generators.remove(0);
        }
        return null;
    }

    public String toString() {
        return "Open run of contest " + name + ", hall of fame: " + hallOfFame.size();
    }
}
