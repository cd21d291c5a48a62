package prophecy.video.v03;

import prophecy.common.image.RGBImage;

/**
 * Image processing function. 
 */
public abstract class ImageProcessor {
    private String name;

    protected ImageProcessor(String name) {
        this.name = name;
    }

    /**
     * Process the supplied image with this processor.
     */
    public abstract RGBImage process(RGBImage image);

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // JComboBox shows items through toString, so the name is the label in the boxes.
        return getName();
    }
}
