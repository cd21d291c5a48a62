package prophecy.e.e10;

import java.util.List;

import prophecy.common.SubsetContestant;
import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;

/**
 * Tells whether a clip of a picture shows part of the ball, after training on clips whose answer
 * is known.
 */
public interface E10Contestant extends SubsetContestant<RGBImage> {
    /**
     * True if the clip shows part of the ball; this only means something after train.
     */
    boolean contains(RGBImage clip);

    /**
     * Items with inSet true are ball clips, and the others are not.
     */
    void train(List<SubsetTI<RGBImage>> trainingItems);
}
