/*
 * Holds two image sets side by side. SpotStationParts puts station clips in a and non-station
 * clips in b.
 */
package prophecy.e.e05;

import prophecy.common.image.ImageSet;

/**
 * A structure to keep two ImageSets together.
 */
public class DualImageSet {
    //---------------------------------------------------------------------
    public final ImageSet a, b;

    //---------------------------------------------------------------------
    public DualImageSet(ImageSet a, ImageSet b) {
        this.a = a;
        this.b = b;
    }

    public DualImageSet() {
        this.a = new ImageSet();
        this.b = new ImageSet();
    }

    //---------------------------------------------------------------------
    public ImageSet get(int index) {
        // Any index other than 0 or 1 gives null rather than an exception.
        return index==0?a:index==1?b:null;
    }
}
