/*
 * Wraps another feature and rescales its output linearly, using the minimum and maximum that
 * feature produced on the training list, so training values land in 0..1. The learned range is
 * written to and read from a tree together with the wrapped feature.
 */
package prophecy.audio.a01;

import cytaren.util.FromTree;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.List;

/** scale results of a feature over training data to the range 0..1 */
public class AutoScaleFeature<A> extends Feature<A> implements ToTree, FromTree {
    // min, max
    double[] range = { 0, 1 };

    private Feature<A> feature;

    /**
     * Leaves the wrapped feature null, so fromTree must fill it before train or extract is called.
     */
    public AutoScaleFeature() {
        super("");
    }

    public AutoScaleFeature(Feature<A> feature) {
        super(makeName(feature));
        this.feature = feature;
    }

    public AutoScaleFeature(Feature<A> feature, double min, double max) {
        super(feature.getName());
        this.feature = feature;
        range = new double[] { min, max };
    }

    private static String makeName(Feature feature) {
        return "as:" + feature.getName();
    }

    @Override
    public void train(List<A> data) {
        range = getMinMax(data);
    }

    private double[] getMinMax(List<A> data) {
        boolean first = true;
        double min = 0, max = 1;
        for (A a : data) {
            double f = feature.extract(a);
            // The first item sets both bounds, so the defaults 0 and 1 survive only for an empty
            // training list.
            if (first || f < min)
                min = f;
            if (first || f > max)
                max = f;
            first = false;
        }
        // Equal bounds, as when every value matches, are widened to a span of 1 so extract never
        // divides by zero.
        if (max == min)
            max = min + 1;
        return new double[] { min, max };
    }

    //  scale into 0..1
    @Override
    public double extract(A a) {
        // For example, a trained range of -4..-2 maps -3 to 0.5, and values outside the training
        // range fall outside 0..1.
        return (feature.extract(a) - range[0]) / (range[1] - range[0]);
    }

    @Override
    public Tree toTree() {
        return super.toTree().add("feature", feature).add("min", Double.valueOf(range[0])).add("max",
                Double.valueOf(range[1]));
    }

    @Override
    public void fromTree(Tree tree) {
        feature = (Feature) TreeUtil.treeToObject(tree.get("feature"));
        range = new double[] { tree.getDouble("min"), tree.getDouble("max") };
        setName(makeName(feature));
    }
}
