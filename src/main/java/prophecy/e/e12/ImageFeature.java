/*
 * Base for named features that reduce an image to a single float through extract. baum yields a
 * Tree holding only the class, not the name.
 */
package prophecy.e.e12;

import cytaren.util.Tree;

import prophecy.common.image.RGBImage;

/**
 * Image features extract one number from an image.
 */
public abstract class ImageFeature {
    private String name;

    public ImageFeature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
    public abstract float extract(RGBImage image);

    public Tree baum() {
        return new Tree(getClass());
    }
}
