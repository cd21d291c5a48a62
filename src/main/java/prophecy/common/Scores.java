package prophecy.common;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.ObjectUtil;
import cytaren.util.StringDisplay;
import cytaren.util.StringUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The scores of contestants; higher is better. A contestant scored more than once (a run with
 * several rounds adds one score a round) has the average of its scores. The best and worst
 * possible scores are kept when the contest knows them (null otherwise).
 *
 * Tree form: the class name, best=, worst= and scores=(list (# score contestant) ...).
 */
public class Scores<A> implements ToTree, Displayable {

    /** Sum and count of the scores of each contestant, in the order they came in. */
    private Map<A, double[]> scores = new LinkedHashMap<A, double[]>();
    /**
     * Null when unknown; toTree writes them as they are.
     */
    private Double bestPossibleScore, worstPossibleScore;

    public Scores() {
    }

    public Scores(Tree tree) {
        bestPossibleScore = tree.getDouble("best");
        worstPossibleScore = tree.getDouble("worst");
        Tree list = tree.get("scores");
        if (list != null) {
            for (Tree element : list.arguments()) {
                if (element.nameIs("#")) {
                    // Each entry is (# score contestant). A saved average comes back as one score
                    // with count 1: an average of 4 from two scores, plus a new 1, gives 2.5, not
                    // 3.
                    add((A) TreeUtil.treeToObject(element.get(1)), ((Number) element.getObject(0)).doubleValue());
                }
            }
        }
    }

    public void add(A a, double score) {
        double[] sumAndCount = scores.get(a);
        if (sumAndCount == null) {
            // The count starts at 1, so it is never 0 and getScore never divides by 0.
            scores.put(a, new double[] {score, 1});
        } else {
            // Scores 3 then 5 give {8, 2}, an average of 4.
            sumAndCount[0] += score;
            sumAndCount[1]++;
        }
    }

    public void removeContestant(A a) {
        scores.remove(a);
    }

    public boolean contains(A a) {
        return scores.containsKey(a);
    }

    /** NaN for a contestant that has no score */
    public double getScore(A a) {
        double[] sumAndCount = scores.get(a);
        return sumAndCount == null ? Double.NaN : sumAndCount[0] / sumAndCount[1];
    }

    public Collection<A> getContestants() {
        // A live read-only view: later adds and removals show through it.
        return Collections.unmodifiableSet(scores.keySet());
    }

    /** The best of the first max contestants, best first */
    public List<A> getTop(int max) {
        // Every contestant is sorted before the list is cut to max.
        List<A> list = new ArrayList<A>(scores.keySet());
        Collections.sort(list, new Comparator<A>() {
            public int compare(A c1, A c2) {
                // c2 before c1 sorts best first; the sort is stable, so equal scores keep the
                // order they came in.
                return Double.compare(getScore(c2), getScore(c1));
            }
        });
        // A max above the count is capped at the count.
        return list.subList(0, Math.min(max, list.size()));
    }

    /** The contestant with the highest score, or null when there is none */
    public A getWinner() {
        List<A> top = getTop(1);
        return top.isEmpty() ? null : top.get(0);
    }

    public Double getBestPossibleScore() {
        return bestPossibleScore;
    }

    public void setBestPossibleScore(Double bestPossibleScore) {
        this.bestPossibleScore = bestPossibleScore;
    }

    public Double getWorstPossibleScore() {
        return worstPossibleScore;
    }

    public void setWorstPossibleScore(Double worstPossibleScore) {
        this.worstPossibleScore = worstPossibleScore;
    }

    public String formatScore(A a) {
        return StringUtil.formatDouble(getScore(a));
    }

    public String formatScoreLine(A a) {
        return formatScore(a) + "  " + ObjectUtil.toNiceString(a);
    }

    public void display(Display display) {
        // The line shows when at least one bound is known; an unknown one prints as null.
        if (bestPossibleScore != null || worstPossibleScore != null) {
            display.putnl("(best possible score: " + bestPossibleScore + ", worst possible: " + worstPossibleScore + ")");
        }
        // All contestants, best first.
        for (A a : getTop(scores.size())) {
            display.putnl(formatScoreLine(a));
        }
    }

    public Tree toTree() {
        Tree list = new Tree("list");
        for (A a : scores.keySet()) {
            // Only the average is stored, not the sum and count.
            list.add(new Tree("#").add(getScore(a)).add(TreeUtil.objectToTree(a)));
        }
        return new Tree(getClass()).
                add("best", bestPossibleScore).
                add("worst", worstPossibleScore).
                add("scores", list);
    }

    public String toString() {
        StringDisplay display = new StringDisplay();
        display(display);
        return display.toString();
    }
}
