package prophecy.video.v02;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.ImageSet;
import prophecy.common.image.RGBImage;
import prophecy.video.v01.ImageMeta;

/**
 * An image + the eyes in the image.
 */
public class EyesImage {

    private RGBImage image;

    private List<Rectangle> eyes = new ArrayList<Rectangle>();

    public EyesImage(ImageSet.Image image) {
        this.image = image.image;
        for (ImageMeta.Object object : new ImageMeta(image).getObjects()) {
            // Only objects whose name starts with "eye" count as eyes; all others are dropped.
            if (object.name.startsWith("eye"))
                eyes.add(object.rect);
        }
    }

    public RGBImage getImage() {
        return image;
    }

    public List<Rectangle> getEyes() {
        return eyes;
    }

    /**
     * Grow all the rectangles by a certain factor.
     * 
     * @param factor
     *            Growth factor. Each side is moved outwards by factor times
     *            the dimension; if 1 then each dimension becomes three times
     *            as large.
     */
    public void grow(double factor) {
        for (int i = 0; i < eyes.size(); i++) {
            // Rectangles are replaced in place, so calling grow twice compounds the growth.
            eyes.set(i, grow(eyes.get(i), factor));
        }
    }

    private Rectangle grow(Rectangle r, double factor) {
        // With factor .25, x=10 and width=20 give x=5 and width=30. The casts truncate, and x or y
        // can go negative near the image edge.
        return new Rectangle(
                (int) (r.x - r.width * factor),
                (int) (r.y - r.height * factor),
                (int) (r.width * (1 + 2 * factor)),
                (int) (r.height * (1 + 2 * factor))
        );
    }
}
