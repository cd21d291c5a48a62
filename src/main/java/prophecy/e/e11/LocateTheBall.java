package prophecy.e.e11;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

import java.awt.Point;
import java.util.List;

import prophecy.common.Contest;
import prophecy.common.Surface;
import prophecy.common.image.RGBImage;
import prophecy.e.e09.BallTrainingImages;
import prophecy.e.e09.TrainingImage;

/**
 * Contest where contestants try to locate the ball in some test images.
 *
 */
public class LocateTheBall extends Contest<BallLocator> {

    private List<TrainingImage> contestImages;

    //
    // We give the contestants a little leeway of a few pixels
    // when they get the ball position wrong. This way they will
    // get their score if they are "sort of right".
    private final int tolerance = 5;

    public LocateTheBall() {
        super(BallLocator.class);
        contestImages = BallTrainingImages.get().getContestImages();
    }
    

    /**
     * Compute a score for the given contestant.
     * Best possible score is 0. Them's the rules.
     */
    @Override
    public double evaluate(BallLocator contestant) {
        // Scores only decrease from 0, so higher is better and 0 is the best.
        double score = 0;
        for (TrainingImage image:contestImages) {
            double width = image.image.getWidth(), height = image.image.getHeight();
            Point p = contestant.locateBall(image.image);
            if (image.rectangle != null) {
                // A missed ball costs 3, which is more than the largest position penalty of 2 (a
                // full width plus a full height).
                if (p == null) score -= 3; // 3 is the max penalty for a missed ball.
                else {
                    // The true center is clamped into the image, so a rectangle reaching past the
                    // border still gives an in-image target.
                    double centerX = max(0, min(width - 1, image.rectangle.x + image.rectangle.width / 2));
                    double centerY = max(0, min(height - 1, image.rectangle.y + image.rectangle.height / 2));
                    //
                    // now divide the distance by the width and the height
                    // respectively. this gives each unit 
                    // equal weight.
                    score -= max(0, abs(p.x - centerX)-tolerance) / width;
                    score -= max(0, abs(p.y - centerY)-tolerance) / height;
                }
            }
            else {
                // no leeway here. reporting a ball that is not there
                // is penalized fully!
                if (p != null) score -= 3;
            }
        }
        return score;
    }

    @Override
    public Double getBestPossibleScore() {
        return 0D;
    }

    @Override
    public Double getWorstPossibleScore() {
        // Every image can cost at most 3, whether it was missed or falsely reported.
        return -3D*contestImages.size();
    }

    public Surface getSurface(int imageIndex, BallLocator contestant) {
        RGBImage image = contestImages.get(imageIndex).image;
        return new BallLocatorSurface(image, contestant);
    }

    public List<TrainingImage> getContestImages() {
        return contestImages;
    }
}
