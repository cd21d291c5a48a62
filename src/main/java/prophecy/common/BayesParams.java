/*
 * Holds the minimum distance from 0.5 that a word probability needs to count in a combined Bayes
 * score; it defaults to 0.1 and is saved to and loaded from a Tree.
 */
package prophecy.common;

import cytaren.util.FromTree;
import cytaren.util.StringUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;

public class BayesParams implements ToTree, FromTree {

    private static double defaultMinInterestingness = 0.1;
    private double minInterestingness;

    public BayesParams(double minInterestingness) {
        this.minInterestingness = minInterestingness;
    }

    public BayesParams() {
        this.minInterestingness = defaultMinInterestingness;
    }

    public double getMinInterestingness() {
        return minInterestingness;
    }

    public Tree toTree() {
        return new Tree(getClass()).add("minInterestingness", minInterestingness);
    }

    public void fromTree(Tree tree) {
        minInterestingness = tree.getDouble("minInterestingness");
    }

    public String toString() {
        // The default prints as an empty string, so only non-default settings show in labels such
        // as BayesSubsetContestant's toString.
        if (minInterestingness == defaultMinInterestingness) {
            return "";
        } else {
            return "mi=" + StringUtil.formatProbability(getMinInterestingness());
        }
    }
}
