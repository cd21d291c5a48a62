/*
 * Describes an image as words, one per feature, with each word built by
 * VerbalizerUtil.tenSections.
 */
package prophecy.e.e12;

import java.util.ArrayList;
import java.util.Collection;

import prophecy.common.image.RGBImage;
import prophecy.e.e10.ImageVerbalizer;
import prophecy.e.e10.VerbalizerUtil;

public class FeatureSetVerbalizer implements ImageVerbalizer {
    private ImageFeatureSet featureSet;

    public FeatureSetVerbalizer(ImageFeatureSet featureSet) {
        this.featureSet = featureSet;
    }
    @Override
    public Collection<String> imageToWords(RGBImage image) {
        Collection<String> words = new ArrayList<String>();
        for (ImageFeature feature : featureSet.getFeatures()) {
            // Words follow the set's feature order, one per feature, built from the feature's name
            // and the value it extracts from the image.
            words.add(VerbalizerUtil.tenSections(feature.getName(), feature.extract(image)));
        }
        return words;
    }
}
