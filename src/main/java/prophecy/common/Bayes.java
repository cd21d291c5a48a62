/*
 * Keeps per-word counts for two classes, ham and spam, plus how many examples each class has seen,
 * and turns them into per-word spam probabilities. These are combined naive-Bayes style into one
 * score, counting only words far enough from 0.5 by the params. The tables can be pruned to their
 * top words, saved to and loaded from a Tree, and exposed as inspection children.
 */
package prophecy.common;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.FromTree;
import cytaren.util.MultiSet;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Trains from a set of examples whose membership status is known,
 * and provides an api for predicting whether something is in that set
 */
public class Bayes implements Displayable, InspectableParent, ToTree, FromTree {

    private MultiSet<String> hamTable = new MultiSet<String>();
    private MultiSet<String> spamTable = new MultiSet<String>();

    /**
     * The corpus sizes count examples, not words; callers add to them separately from the word
     * counts.
     */
    private int hamCorpus, spamCorpus;
    private BayesParams params;

    public Bayes() {
        params = new BayesParams();
    }

    public Bayes(BayesParams params) {
        this.params = params;
    }

    public void addHamWord(String s, int n) {
        hamTable.add(s, n);
    }

    public void addSpamWord(String s, int n) {
        spamTable.add(s, n);
    }


    public void addHamCorpus(int n) {
        hamCorpus += n;
    }

    public void addSpamCorpus(int n) {
        spamCorpus += n;
    }

    /**
     * Share of the word's relative spam frequency among its relative ham and spam frequencies,
     * clamped to [0.01, 0.99]; 0.5 for unknown words.
     */
    public double getProbability(String s) {
        // E.g. a word seen in 2 of 10 ham and 6 of 12 spam examples gives g2=0.2 and b2=0.5, so
        // the result is 0.5/0.7≈0.714.
        final double g = hamTable.get(s);
        final double b = spamTable.get(s);
        if (g + b == 0) {
            return 0.5;
        } else {
            // A rate is capped at 1, so a count larger than its corpus, or a nonzero count over a
            // zero corpus (which is infinite), counts as 1.
            double g2 = Math.min(1.0, g / hamCorpus);
            double b2 = Math.min(1.0, b / spamCorpus);
            // The clamp keeps one word from driving the combined product to exactly 0 or 1.
            return Math.max(0.01, Math.min(0.99, b2 / (g2 + b2)));
        }
    }

    public double getCombinedProbability(Collection<String> words) {

        // a multiplies the p values and b the 1-p values; with no interesting words both stay 1
        // and the result is 0.5. E.g. p values of 0.9 and 0.8 give 0.72/(0.72+0.02)≈0.973.
        double a = 1, b = 1;

        for (String word : words) {
            double p = getProbability(word);
            // Words near 0.5 are ignored; with the default 0.1, p=0.55 is skipped and p=0.7
            // counts.
            if (Math.abs(p - 0.5) >= params.getMinInterestingness()) {
                a *= p;
                b *= (1 - p);

            }
        }

        return a / (a + b);
    }

    public int getHamCorpus() {
        return hamCorpus;
    }

    public int getSpamCorpus() {
        return spamCorpus;
    }

    public Set<String> getWords() {
        TreeSet<String> result = new TreeSet<String>();
        result.addAll(hamTable.asSet());
        result.addAll(spamTable.asSet());
        return result;
    }

    public int getHamCount(String word) {
        return hamTable.get(word);
    }

    public int getSpamCount(String word) {
        return spamTable.get(word);
    }

    public void display(Display display) {
        displayTable(display, "ham", hamCorpus, hamTable);
        displayTable(display, "spam", spamCorpus, spamTable);
    }

    private void displayTable(Display display, String name, int corpus, MultiSet<String> table) {
        display.beginSubsection(name + " (corpus size: " + corpus + ")");
        for (String word : table.getTopTen(10)) {
            display.put(word).put(" ").put(table.get(word)).nl();
        }
        display.endSubsection();
    }

    public BayesParams getParams() {
        return params;
    }

    /**
     * Corpus sizes are untouched, so the probabilities of kept words are unchanged, and a word
     * dropped from both tables scores 0.5.
     */
    public void simplify(int maxWords) {
        hamTable = simplify(hamTable, maxWords);
        spamTable = simplify(spamTable, maxWords);
    }

    private MultiSet<String> simplify(MultiSet<String> table, int maxWords) {
        MultiSet<String> result = new MultiSet<String>();
        for (String word : table.getTopTen(maxWords)) {
            result.add(word, table.get(word));
        }
        return result;
    }

    public String tableSizes() {
        return hamTable.asSet().size() + "/" + spamTable.asSet().size();
    }

    public Tree toTree() {

        return new Tree(getClass()).
                add("params", params.toTree()).
                add("hamCorpus", hamCorpus).
                add("spamCorpus", spamCorpus).
                add("hamTable", hamTable.toTree()).
                add("spamTable", spamTable.toTree());

    }

    /**
     * Loads into the existing params and table objects rather than replacing them, so a params
     * object passed to the constructor is updated in place.
     */
    public void fromTree(Tree tree) {
        params.fromTree(tree.get("params"));
        hamCorpus = tree.getInt("hamCorpus");
        spamCorpus = tree.getInt("spamCorpus");
        hamTable.fromTree(tree.get("hamTable"));
        spamTable.fromTree(tree.get("spamTable"));

    }

    @Override
    public List<InspectionNode> getInspectionChildren() {
        return Arrays.asList(
                new InspectionNode("hamTable", hamTable),
                new InspectionNode("spamTable", spamTable));
    }

}
