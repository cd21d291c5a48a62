/*
 * Holds an ordered list of features, where duplicates are allowed. getFeatures returns the live
 * list, so callers that change it change the set. toString joins the feature names with spaces,
 * giving for example "red green blue". toTree adds one child per feature from baum.
 */
package prophecy.e.e12;

import cytaren.util.FromTree;
import cytaren.util.StringUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A set of ImageFeatures (e.g. brightness, red, green etc.).
 *
 *
 */
public class ImageFeatureSet implements FromTree, ToTree {
    private List<ImageFeature> features = new ArrayList<ImageFeature>();

    public ImageFeatureSet(ImageFeature ... features) {
        this.features.addAll(Arrays.asList(features));
    }

    public ImageFeatureSet(Collection<ImageFeature> features) {
        this.features.addAll(features);
    }

    public void add(ImageFeature feature) {
        features.add(feature);
    }

    public List<ImageFeature> getFeatures() {
        return features;
    }

    @Override
    public String toString() {
        List<String> names=new ArrayList();
        for (ImageFeature feature:features) names.add(feature.getName());
        return StringUtil.join(" ", names);
    }

    @Override
    public Tree toTree() {
        Tree tree = new Tree(getClass());
        for (ImageFeature feature : features)
            tree.add(feature.baum());
        return tree;
    }

    @Override
    public void fromTree(Tree tree) {
        // Appends the features read from the tree without clearing the current ones, so calling
        // this twice duplicates them.
        features.addAll(TreeUtil.treeToList(tree));
    }
}
