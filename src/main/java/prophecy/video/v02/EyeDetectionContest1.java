package prophecy.video.v02;

import java.util.List;

import prophecy.common.Prophecy;
import prophecy.common.Trainer;
import prophecy.common.TrainerUtil;
import prophecy.common.image.ImageSet;

/**
 * The contest to see who is best at locating eyes.
 */
public class EyeDetectionContest1 extends EyeDetectionContest {

    public EyeDetectionContest1() {
        // The images are loaded by the super constructor before init runs, so getImages is filled
        // when the trainer is built.
        super(allImages());
        init();
    }

    /**
     * @return A set containing all images for this contest.
     */
    public static ImageSet allImages() {
        return ImageSet.allImages(Prophecy.dataDir() + "v");
    }

    protected void init() {
        if (getImages() != null)
            setTrainer(new Trainer<EyeDetector>() {
                // Built once with the fraction .5 when the trainer is created, so every detector
                // trained by it gets the same list.
                List<EyesImage> trainingData = TrainerUtil.makeTrainingData(
                        getImages(), .5);

                public void train(EyeDetector eyeDetector) {
                    eyeDetector.train(trainingData);
                }
            }, false);
    }

}
