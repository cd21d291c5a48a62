/*
 * Finds the ends of dark strokes by sliding 16-pixel windows over a copy of the image padded on
 * every side. A window is reported when dark pixels touch exactly one of its four sides. A stroke
 * that passes through touches two sides and is skipped, while one that ends inside touches only
 * one. Each window's four flags are printed.
 */
package prophecy.video.v10;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;

public class EndFinder {

    private int clipSize = 16;

    public List<Rectangle> findEnds(BWImage originalImage) {
        // Created with 1 as its pixel value, so the padding fails the below-0.5 test and adds no
        // dark sides of its own.
        BWImage image = new BWImage(originalImage.getWidth() + clipSize * 2,
                originalImage.getHeight() + clipSize * 2, 1);
        ImageProcessing.copy(originalImage, 0, 0, image, clipSize, clipSize,
                originalImage.getWidth(), originalImage.getHeight());
        List<Rectangle> ends = new ArrayList<Rectangle>();
        List<Rectangle> miniClips = ImageProcessing.getMiniclipRects(image.getWidth(), image.getHeight(),
                clipSize, clipSize, clipSize / 2, clipSize / 2);
        for (Rectangle miniClip : miniClips) {
            BWImage clip = image.clip(miniClip);
            // Each side is a one-pixel strip along the window edge, and each corner pixel belongs
            // to two strips.
            boolean top = anyBlack(clip.clip(0, 0, clipSize, 1));
            boolean bottom = anyBlack(clip.clip(0, clipSize - 1, clipSize, 1));
            boolean left = anyBlack(clip.clip(0, 0, 1, clipSize));
            boolean right = anyBlack(clip.clip(clipSize - 1, 0, 1, clipSize));
            System.out.println(top + "/" + bottom + "/" + left + "/" + right);
            int sum = (top ? 1 : 0) + (bottom ? 1 : 0) + (left ? 1 : 0) + (right ? 1 : 0);
            if (sum == 1) {
                Rectangle r = new Rectangle(miniClip);
                // Undoes the padding offset so the rectangle uses the original image's
                // coordinates.
                r.translate(-clipSize, -clipSize);
                ends.add(r);
            }
        }
        return ends;
    }



    private boolean anyBlack(BWImage image) {
        for (int y=0; y<image.getHeight(); y++)
            for (int x=0; x<image.getWidth(); x++)
                if (image.getPixel(x, y) < 0.5)
                    return true;
        return false;
    }
}
