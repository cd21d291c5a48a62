/*
 * Classifies clips by delegating to a BayesContestant that it builds in train. Training rescales
 * the feature set to the training items' ranges and wraps it in a FeatureSetVerbalizer. That
 * verbalizer is appended to a copy of any extra verbalizers, and the Bayes contestant is trained
 * on the same items. toTree and fromTree carry only the feature set.
 */
package prophecy.e.e12;

import cytaren.util.FromTree;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.BayesParams;
import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;
import prophecy.e.e10.BayesContestant;
import prophecy.e.e10.E10Contestant;
import prophecy.e.e10.ImageVerbalizer;

public class FeatureContestant implements E10Contestant, FromTree, ToTree {

    private ImageFeatureSet featureSet;
    private E10Contestant contestant;
    private List<ImageVerbalizer> verbalizers = new ArrayList<ImageVerbalizer>();

    public FeatureContestant() {
        featureSet = new ImageFeatureSet();
    }

    public FeatureContestant(ImageFeatureSet featureSet) {
        this.featureSet = featureSet;
    }

    @Override
    public boolean contains(RGBImage image) {
        // train must run first; until then contestant is null.
        return contestant.contains(image);
    }

    @Override
    public void train(List<SubsetTI<RGBImage>> subsetTrainingItems) {
        // Ranges are measured anew on each train call, so the scaling always matches the latest
        // training items.
        ImageFeatureSet adjustedFeatureSet = FeatureSetAdjuster.adjust(featureSet, subsetTrainingItems);
        ImageVerbalizer verbalizer = new FeatureSetVerbalizer(adjustedFeatureSet);
        // Copying keeps the adjusted verbalizer out of the field, so repeated train calls do not
        // pile up feature verbalizers.
        List<ImageVerbalizer> verbalizers = new ArrayList<ImageVerbalizer>(this.verbalizers);
        verbalizers.add(verbalizer);
        contestant = new BayesContestant(new BayesParams(0.1), 0, verbalizers);
        contestant.train(subsetTrainingItems);
    }

    @Override
    public String toString() {
        return "FeatureContestant " + featureSet;
    }

    public void addVerbalizer(ImageVerbalizer verbalizer) {
        verbalizers.add(verbalizer);
    }

    @Override
    public Tree toTree() {
        return new Tree(getClass()).add("featureSet", featureSet.toTree());
    }

    @Override
    public void fromTree(Tree tree) {
        // ImageFeatureSet.fromTree appends, so features read here add to those already in the set.
        featureSet.fromTree(tree.get("featureSet"));
    }
}
