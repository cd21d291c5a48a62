package prophecy.e.e10;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import prophecy.common.StandardSubsetContest;
import prophecy.common.SubsetTI;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;
import prophecy.e.e09.TrainingImage;

/**
 * Which clips show the ball? The pictures are cut into clips of 8 by 8 pixels; a clip whose center
 * lies in the ball's box is in the set, a clip that doesn't touch the box is not. Clips on the
 * edge of the box are left out.
 */
public class SpotBallParts extends StandardSubsetContest<RGBImage> {
    /**
     * Clips are 8 by 8 and placed every 8 pixels, so they tile the picture without overlapping.
     */
    public static final int clipSize = 8;

    public SpotBallParts(List<TrainingImage> images) {
        for (TrainingImage image : images) {
            for (Rectangle clip : ImageProcessing.getMiniclipRects(image.image.getWidth(), image.image.getHeight(), clipSize, clipSize, clipSize, clipSize)) {
                // A clip at (16,24) has its center at (20,28).
                Point center = new Point(clip.x + clip.width / 2, clip.y + clip.height / 2);
                // With no box there is no ball, so every clip goes in as not in the set. A clip
                // that touches the box with its center outside is dropped.
                if (image.rectangle != null && image.rectangle.contains(center))
                    addContestItem(new SubsetTI<RGBImage>(image.image.clip(clip), true));
                else if (image.rectangle == null || !image.rectangle.intersects(clip))
                    addContestItem(new SubsetTI<RGBImage>(image.image.clip(clip), false));
            }
        }
    }
}
