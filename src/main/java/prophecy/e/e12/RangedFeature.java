/*
 * Pairs a feature with a Range that processImage widens with each extracted value. The adjusted
 * feature reads that same Range whenever it extracts, so later processImage calls change its
 * output.
 */
package prophecy.e.e12;

import prophecy.common.image.RGBImage;

/**
 * A feature which also has a range (min...max). The min/max is updated by processImage.
 *
 *
 */
public class RangedFeature {
    public final ImageFeature feature;
    public final Range range = new Range();

    public RangedFeature(ImageFeature feature) {
        this.feature = feature;
    }
    public void processImage(RGBImage image) {
        float value = feature.extract(image);
        range.addExample(value);
    }

    public ImageFeature getAdjustedFeature() {
        return new ImageFeature(feature.getName()) {
            @Override
            public float extract(RGBImage image) {
                return range.scaleTo(new Range(0,1), feature.extract(image));
            }
        };
    }

}
