package prophecy.e.e09;

import java.awt.Rectangle;

import prophecy.common.image.RGBImage;

/**
 * A picture of the playfield and where the ball is on it.
 */
public class TrainingImage {
    /**
     * Fields are public; BallTrainingImages sets rectangle after construction.
     */
    public RGBImage image;
    /**
     * The ball's box in image coordinates; null if the picture shows no ball.
     */
    public Rectangle rectangle;

    public TrainingImage(RGBImage image, Rectangle rectangle) {
        this.image = image;
        this.rectangle = rectangle;
    }
}
