/*
 * Measures each feature's minimum and maximum over all training examples. It returns a new set
 * whose features map raw values linearly into 0..1 with those ranges, and prints every range to
 * standard output. Values outside the training range map outside 0..1; with no training items,
 * ranges stay NaN and the adjusted features yield NaN.
 */
package prophecy.e.e12;

import cytaren.util.StdOutDisplay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;

/**
 * Reads the ranges of all the features and returns new ones scaled to the range [0...1].
 * 
 *
 */
public class FeatureSetAdjuster {
    public static ImageFeatureSet adjust(ImageFeatureSet featureSet, Collection<SubsetTI<RGBImage>> trainingItems) {
        List<RangedFeature> adjustedFeatures = new ArrayList<RangedFeature>();
        for (ImageFeature feature : featureSet.getFeatures()) {
            adjustedFeatures.add(new RangedFeature(feature));
        }
        // Each training example is shown to every feature, so all ranges cover the same images.
        for (SubsetTI<RGBImage> trainingItem : trainingItems) {
            for (RangedFeature feature:adjustedFeatures) {
                feature.processImage(trainingItem.example);
            }
        }
        ImageFeatureSet adjustedFeatureSet = new ImageFeatureSet();
        for (RangedFeature feature:adjustedFeatures) {
            StdOutDisplay.get().put(feature.feature).put(": ").putnl(feature.range);
            adjustedFeatureSet.add(feature.getAdjustedFeature());
        }
        return adjustedFeatureSet;
    }
}
