/*
 * Reduces each clip to one number: the average brightness of its vertical-difference image,
 * brightened by 10. During training it records that number with its label in a FloatSplitter. When
 * asked, it returns the majority label of the nearest recorded number as a crisp FuzzyBool.
 */
package prophecy.e.e05;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

public class VDiff extends StationPartSpotter {
    //---------------------------------------------------------------------
    FloatSplitter splitter = new FloatSplitter();

    @Override
    public void train(RGBImage clip, boolean isStationPart) {
        float brightness = getBrightness(clip);
        splitter.train(brightness, isStationPart);
    }

    private float getBrightness(RGBImage clip) {
        BWImage vd = preprocessImage(clip);
        return (float) vd.averageBrightness();
    }

    /**
     * Training and answering both go through this method, so overriding it changes both
     * consistently.
     */
    protected BWImage preprocessImage(RGBImage clip) {
        return ImageProcessing.brighten(ImageProcessing.vdiff(clip), 10);
    }

    @Override
    public FuzzyBool isStationPart(RGBImage clip) {
        float brightness = getBrightness(clip);
        // An empty splitter, or an exact value whose yin and yang counts are tied, yields false.
        return new FuzzyBool(splitter.isYin(brightness));
    }
}
