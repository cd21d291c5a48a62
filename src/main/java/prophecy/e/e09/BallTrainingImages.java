/*
 * Builds one shared instance on first use: the constructor loads every picture in the balls folder
 * under Prophecy.dataDir(), takes the rect of the object named "ball" from each picture's
 * ImageMeta as its rectangle, lets TrainerUtil.makeTrainingData pick the training list with 0.5,
 * and puts every picture it left out into the contest list.
 */
package prophecy.e.e09;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Prophecy;
import prophecy.common.TrainerUtil;
import prophecy.common.image.ImageSet;
import prophecy.video.v01.ImageMeta;

/**
 * The ball pictures (all pictures in data/balls, the ball marked as object "ball" with the image
 * browser), loaded once. Every second picture is for training, the others are for contests.
 */
public class BallTrainingImages {
    private static BallTrainingImages instance;

    private List<TrainingImage> trainingImages = new ArrayList<TrainingImage>();
    private List<TrainingImage> contestImages = new ArrayList<TrainingImage>();

    /**
     * Synchronized so that concurrent first calls load the folder only once and all get the same
     * instance.
     */
    public static synchronized BallTrainingImages get() {
        if (instance == null)
            instance = new BallTrainingImages();
        return instance;
    }

    private BallTrainingImages() {
        List<TrainingImage> all = new ArrayList<TrainingImage>();
        for (ImageSet.Image image : ImageSet.allImages(Prophecy.dataDir() + "balls").getImages()) {
            TrainingImage trainingImage = new TrainingImage(image.image, null);
            // If several objects are named "ball" the last one wins; with none the rectangle stays
            // null.
            for (ImageMeta.Object object : new ImageMeta(image).getObjects())
                if (object.name.equals("ball"))
                    trainingImage.rectangle = object.rect;
            all.add(trainingImage);
        }
        trainingImages = TrainerUtil.makeTrainingData(all, 0.5);
        // TrainingImage has no equals, so contains compares by identity and two pictures with the
        // same content are still told apart.
        for (TrainingImage image : all)
            if (!trainingImages.contains(image))
                contestImages.add(image);
    }

    public List<TrainingImage> getTrainingImages() {
        return trainingImages;
    }

    public List<TrainingImage> getContestImages() {
        return contestImages;
    }
}
