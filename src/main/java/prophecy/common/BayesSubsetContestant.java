/*
 * Decides whether objects belong to a set by turning each one into a set of words through its
 * verbalizers and scoring those words with a Bayes model. Training first gives every verbalizer
 * all the examples, then rebuilds the model from scratch. In-set examples count as ham and the
 * rest as spam, with each word counted once per example. A combined probability below 0.5 predicts
 * membership. The model, the verbalizers and the optional word limit are saved to and loaded from
 * a Tree.
 */
package prophecy.common;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.FromTree;
import cytaren.util.ObjectUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * Wrapper around Bayes for SubsetContestant api.
 */
public class BayesSubsetContestant<A> implements SubsetContestant<A>, Displayable, InspectableParent, ToTree, FromTree {

    Bayes bayes;
    private int maxWords = 0;  // 0 = don't simplify
    private BayesParams bayesParams;
    private List<Verbalizer<A>> verbalizers = new ArrayList<Verbalizer<A>>();

    public BayesSubsetContestant() {
        // With no verbalizers, every object yields no words and scores exactly 0.5, so contains
        // returns false.
        this(new Verbalizer[]{});
    }

    public BayesSubsetContestant(Verbalizer<A>... verbalizers) {
        this(new BayesParams(), Arrays.asList(verbalizers));
    }

    public BayesSubsetContestant(List<Verbalizer<A>> verbalizers) {
        this(new BayesParams(), verbalizers);
    }

    public BayesSubsetContestant(BayesParams bayesParams, List<Verbalizer<A>> verbalizers) {
        this.bayesParams = bayesParams;
        this.verbalizers = verbalizers;
        bayes = new Bayes(bayesParams);
    }

    public void setVerbalizers(List<Verbalizer<A>> verbalizers) {
        this.verbalizers = verbalizers;
    }

    public boolean contains(A a) {


        Collection<String> words = getWords(a);
        double p = bayes.getCombinedProbability(words);

        // Strictly below: a score of exactly 0.5 counts as outside the set; ham is the in-set
        // class.
        return p < 0.5;

    }

    private Collection<String> getWords(A a) {
        // the words are a set as we don't care about number of occurrences
        TreeSet<String> words = new TreeSet<String>();
        for (Verbalizer<A> verbalizer : verbalizers) {
            words.addAll(verbalizer.getWords(a));
        }
        return words;
    }

    public void train(List<SubsetTI<A>> subsetTrain) {
        // Verbalizers are trained first, so the words counted in the model come from trained
        // verbalizers.
        trainVerbalizers(subsetTrain);
        trainBayes(subsetTrain);
    }

    private void trainVerbalizers(List<SubsetTI<A>> subsetTrain) {
        List<A> examples = new ArrayList<A>();
        for (SubsetTI<A> ti : subsetTrain) {
            examples.add(ti.example);
        }
        for (Verbalizer<A> verbalizer : verbalizers) {
            verbalizer.train(examples);
        }
    }

    private void trainBayes(List<SubsetTI<A>> subsetTrain) {
        // A fresh model on each call discards earlier training but reuses the bayesParams field.
        bayes = new Bayes(bayesParams);
        for (SubsetTI<A> ti : subsetTrain) {
            Collection<String> words = getWords(ti.example);
            if (ti.inSet) {
                bayes.addHamCorpus(1);
                for (String word : words) {
                    bayes.addHamWord(word, 1);
                }
            } else {
                bayes.addSpamCorpus(1);
                for (String word : words) {
                    bayes.addSpamWord(word, 1);
                }
            }
        }
        // maxWords is set only by fromTree, so pruning happens only after loading a tree that
        // carried a word limit.
        if (maxWords != 0) {
            bayes.simplify(maxWords);
        }
    }

    public void display(Display display) {
        display.putnl(toString()).put(bayes);
    }


    public String toString() {
        String s = "BayesSC " + bayes.getParams();
        for (Verbalizer<A> verbalizer : verbalizers) {
            s += " " + ObjectUtil.toNiceString(verbalizer);
        }
        return s + " bayes: " + bayes.tableSizes();
    }


    public Tree toTree() {
        Tree tree = new Tree(getClass()).
                add("bayes", TreeUtil.objectToTree(bayes)).
                add("verbalizers", TreeUtil.listToTree(verbalizers));
        // maxWords is written only when nonzero, and fromTree defaults it to 0, so both cases load
        // back the same.
        if (maxWords != 0) {
            tree.add("maxWords", maxWords);
        }
        return tree;
    }

    public void fromTree(Tree tree) {
        // bayesParams is not read from the tree; a later train builds the model from the params
        // held in that field.
        bayes = (Bayes) TreeUtil.treeToObject(tree.get("bayes"));
        verbalizers = TreeUtil.treeToList(tree.get("verbalizers"));
        maxWords = tree.getInt("maxWords", 0);
    }

    @Override
    public List<InspectionNode> getInspectionChildren() {
        return Arrays.asList(new InspectionNode(bayes));
    }
}
