/*
 * Scores eye detectors on a list of annotated images built once in the constructor. The score
 * compares only how many points a detector returns with how many eyes are annotated per image;
 * positions are ignored.
 */
package prophecy.video.v02;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.Contest;
import prophecy.common.image.ImageSet;

/**
 * An eye detection contest over a given set of images, so that
 * subclasses can choose the images in any way they want.
 */
public class EyeDetectionContest extends Contest<EyeDetector> {

    private List<EyesImage> images = new ArrayList<EyesImage>();

    public EyeDetectionContest(ImageSet imageSet) {
        super(EyeDetector.class);
        for (ImageSet.Image image : imageSet.getImages()) {
            images.add(new EyesImage(image));
        }
    }

    public double evaluate(EyeDetector contestant) {
        double score = 0;
        for (EyesImage image : images) {
            List<Point> points = contestant.findEyes(image.getImage());
            double real = image.getEyes().size();
            // The penalty per image is capped at 1 and divided by at least 2. With 2 real eyes,
            // finding 1 costs 0.5, and finding 0 or 4 costs 1. With no real eyes, finding 1 costs
            // 0.5.
            score -= Math.min(1, Math.abs(points.size() - real) / Math.max(2, real));
        }
        return score;
    }

    public Double getBestPossibleScore() {
        return 0.0;
    }

    public Double getWorstPossibleScore() {
        // Each image costs at most 1, so this is the lowest reachable score.
        return (double)-images.size();
    }

    public List<EyesImage> getImages() {
        return images;
    }
}
