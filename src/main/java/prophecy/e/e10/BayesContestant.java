package prophecy.e.e10;

import cytaren.util.ObjectUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import prophecy.common.Bayes;
import prophecy.common.BayesParams;
import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;

/**
 * Learns the words of ball clips (ham) and of other clips (spam) from its verbalizers; a clip whose
 * words look like ham is taken for the ball.
 */
public class BayesContestant implements E10Contestant, ToTree {
    private BayesParams bayesParams;
    private int maxWords; // 0 = don't simplify
    private List<ImageVerbalizer> verbalizers;
    private Bayes bayes;

    public BayesContestant(BayesParams bayesParams, int maxWords, List<ImageVerbalizer> verbalizers) {
        this.bayesParams = bayesParams;
        this.maxWords = maxWords;
        this.verbalizers = verbalizers;
        bayes = new Bayes(bayesParams);
    }

    @Override
    public boolean contains(RGBImage clip) {
        // Below 0.5 counts as the ball and 0.5 itself does not, so the probability is read as how
        // spam-like the words are.
        return bayes.getCombinedProbability(getWords(clip)) < 0.5;
    }

    private Collection<String> getWords(RGBImage clip) {
        // a set: how often a word comes up doesn't matter
        TreeSet<String> words = new TreeSet<String>();
        // Words from all verbalizers go into one set, so a word two verbalizers both give is added
        // once.
        for (ImageVerbalizer verbalizer : verbalizers)
            words.addAll(verbalizer.imageToWords(clip));
        return words;
    }

    /**
     * Starts from a fresh Bayes, so earlier training is forgotten.
     */
    @Override
    public void train(List<SubsetTI<RGBImage>> trainingItems) {
        bayes = new Bayes(bayesParams);
        for (SubsetTI<RGBImage> item : trainingItems) {
            Collection<String> words = getWords(item.example);
            if (item.inSet) {
                // Each clip counts as one corpus on its side, and each of its distinct words
                // counts once for that side.
                bayes.addHamCorpus(1);
                for (String word : words) bayes.addHamWord(word, 1);
            } else {
                bayes.addSpamCorpus(1);
                for (String word : words) bayes.addSpamWord(word, 1);
            }
        }
        // maxWords 0 keeps every word; otherwise simplify runs once, after all clips are counted.
        if (maxWords != 0)
            bayes.simplify(maxWords);
    }

    @Override
    public String toString() {
        String s = "BayesContestant " + bayesParams;
        for (ImageVerbalizer verbalizer : verbalizers)
            s += " " + ObjectUtil.toNiceString(verbalizer);
        return s;
    }

    @Override
    public Tree toTree() {
        // The tree includes the trained Bayes, so it shows what was learned and not only the
        // settings.
        return new Tree(getClass()).
                add("bayesParams", bayesParams.toTree()).
                add("maxWords", maxWords).
                add("verbalizers", TreeUtil.listToTree(verbalizers)).
                add("bayes", bayes.toTree());
    }
}
