/*
 * Runs a contest over a population of contestants. Training first allocates a fresh score table
 * and passes each contestant to the trainer, if one is set. Each round then evaluates all
 * contestants through parallelMap and records one score per contestant. Subclasses supply the
 * evaluation and the best and worst possible scores. run shows a Swing progress monitor and prints
 * the scores, while runSilently does neither. Contestants must be added before training, and
 * getWinner, getScores and getWinners use the table that training creates.
 */
package prophecy.common;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.Function;
import cytaren.util.MultiCoreUtil;
import cytaren.util.ObjectUtil;
import cytaren.util.StdOutDisplay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.swing.ProgressMonitor;

/**
 * Trains all contestants, evaluates them over a number of rounds and collects their scores.
 */

public abstract class AbstractContestRun<A> implements Displayable,
        IContestRun<A>, ContestantReceiver<A> {

    protected Trainer<A> trainer;
    protected boolean persistTrainer = true;

    public void addContestant(A contestant) {
        contestants.add(contestant);
    }

    public void addContestants(Collection<? extends A> contestants) {
        this.contestants.addAll(contestants);
    }

    // contestant population is here
    private ArrayList<A> contestants = new ArrayList<A>();
    private Scores<A> scores;

    /**
     * Each round adds another score per contestant to the same table.
     */
    protected int rounds = 1;

    public void runSilently() {
        training();
        for (int i = 0; i < rounds; i++) {
            oneRound();
        }
    }

    public void run() {

        training();

        // Changes the default locale for the whole JVM, not just for this run.
        Locale.setDefault(Locale.ENGLISH);
        ProgressMonitor progressMonitor = new ProgressMonitor(null, "Running compo",
                "", 0, rounds);
        try {
            for (int i = 0; i < rounds; i++) {
                progressMonitor.setNote("Round " + (i + 1) + " of " + rounds);
                oneRound();
                // Progress is set to the zero-based round index, so after the last round the
                // monitor reads rounds-1 of rounds.
                progressMonitor.setProgress(i);
            }
        } finally {
            progressMonitor.close();
        }

        printScores();

    }

   public void training() {

        // allocates the score table
        prepare();

        train();

    }

    // Runs the training round on currently configured contestants, in series.
    protected final void train() {
        for (A contestant : contestants) {
            trainContestant(contestant);
        }
    }

    protected final void trainContestant(A contestant) {
        // With no trainer, training only allocates the table, and contestants are evaluated as
        // they were added.
        if (trainer != null) {
            trainer.train(contestant);
        }
    }

    private void oneRound() {

        // The printed thread name shows which worker evaluates each contestant.
        List<Double> scores = MultiCoreUtil.parallelMap(contestants, new Function<A,Double>() {
            public Double get(A contestant) {
                System.out.println("  # " + Thread.currentThread().getName() + " evaluating " + contestant);
                return evaluate(contestant);
            }});

        // scores are sequential.  They need to align with what was passed out above
        for (int i = 0; i < contestants.size(); i++) {
            // The local list shadows the field; this.scores is the table, and it gets one entry
            // per contestant per round.
            this.scores.add(contestants.get(i), scores.get(i));
        }
    }

    public abstract double evaluate(A contestant);

    /**
     * Replaces any earlier table, so running training again discards earlier scores;
     * customPreparation runs after the score bounds are set.
     */
    protected final void prepare() {
        scores = new Scores<A>();
        scores.setBestPossibleScore(getBestPossibleScore());
        scores.setWorstPossibleScore(getWorstPossibleScore());
        customPreparation();
    }

    protected void customPreparation() {
    }

    private void printScores() {
        display(StdOutDisplay.get());
    }

    public void display(Display display) {
        display.
                nl().putnl(ObjectUtil.toNiceString(this)).put(scores);
    }

    /**
     * Zero or a negative value makes the round loops run no times.
     */
    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public abstract Double getBestPossibleScore();

    public abstract Double getWorstPossibleScore();

    public A getWinner() {
        return scores.getWinner();
    }

    public Scores<A> getScores() {
        return scores;
    }

    public Trainer<A> getTrainer() {
        return trainer;
    }

    public void setTrainer(Trainer<A> trainer) {
        setTrainer(trainer, true);
    }

    public void setTrainer(Trainer<A> trainer, boolean persistTrainer) {
        this.trainer = trainer;
        this.persistTrainer = persistTrainer;
    }

    public List<A> getWinners(int max) {
        return scores.getTop(max);
    }
}
