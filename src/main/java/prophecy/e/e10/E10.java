package prophecy.e.e10;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import prophecy.common.BayesParams;
import prophecy.common.IgnoreUntrainables;
import prophecy.common.InspectionUtil;
import prophecy.common.Subset;
import prophecy.common.SubsetAutoTrainer;
import prophecy.common.Surface;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;
import prophecy.e.e09.BallTrainingImages;
import prophecy.e.e09.TrainingImage;

/**
 * E10 - which clips of a picture show the ball? Contestants learn from the clips of the training
 * pictures and are scored on the clips of the contest pictures (SpotBallParts).
 */
public class E10 {
    private List<E10Contestant> contestants = new ArrayList<E10Contestant>();
    private SpotBallParts contest;

    public static void main(String[] args) {
        E10 e10 = new E10();
        e10.runContest();
        e10.inspect();
    }

    /**
     * Subclasses add their own contestants here.
     */
    protected void makeContestants() {
        addContestant(makeChampion());
    }

    public void addContestant(E10Contestant contestant) {
        contestants.add(contestant);
    }

    /**
     * The best clip analyzer so far, untrained: Bayes on the average colour of the clip.
     */
    public static E10Contestant makeChampion() {
        // One verbalizer, and maxWords 0 keeps every word; the result is untrained until train is
        // called.
        return new BayesContestant(new BayesParams(0.1), 0, Arrays.asList(new ImageVerbalizer[] {new AverageColorVerbalizer()}));
    }

    /**
     * The champion, trained on the training pictures.
     */
    public static E10Contestant getBestClipAnalyzer() {
        E10Contestant champion = makeChampion();
        // Trains on every clip of the training pictures at once, without the IgnoreUntrainables
        // wrapper that runContest uses.
        champion.train(new SpotBallParts(BallTrainingImages.get().getTrainingImages()).getContestData());
        return champion;
    }

    public void runContest() {
        // Subclass contestants are made first, so the contest takes them together with the
        // champion.
        makeContestants();
        contest = new SpotBallParts(BallTrainingImages.get().getContestImages());
        // the contestants learn from the training pictures' clips
        contest.setTrainer(new IgnoreUntrainables(new SubsetAutoTrainer(new SpotBallParts(BallTrainingImages.get().getTrainingImages()))));
        for (E10Contestant contestant : contestants)
            contest.addContestant(contestant);
        contest.run();
    }

    /**
     * Shows what the winner finds in the contest pictures.
     */
    public void inspect() {
        // Needs runContest first, because contest is only set there.
        inspect(BallTrainingImages.get().getContestImages(), contest.getWinner(), "E10: " + contest.getWinner());
    }

    /**
     * One surface a picture: the clips the analyzer takes for the ball are framed in yellow, the
     * ball's box in red.
     */
    public static void inspect(List<TrainingImage> images, final Subset<RGBImage> clipAnalyzer, String title) {
        List<Surface> surfaces = new ArrayList<Surface>();
        for (final TrainingImage image : images) {
            // Taken before the surface is added, so the pictures are numbered from 1.
            final int number = surfaces.size() + 1;
            surfaces.add(new Surface() {
                @Override
                public void render(int w, int h, Graphics2D g) {
                    // Drawn at double size; the clip and box coordinates stay in picture pixels
                    // because the scale applies to them as well.
                    g.scale(2, 2);
                    g.drawImage(image.image.getBufferedImage(), 0, 0, null);
                    g.setColor(Color.yellow);
                    // This is the clip grid SpotBallParts uses. Every clip is tested, including
                    // those on the box's edge that the contest leaves out.
                    for (Rectangle clip : ImageProcessing.getMiniclipRects(image.image.getWidth(), image.image.getHeight(),
                            SpotBallParts.clipSize, SpotBallParts.clipSize, SpotBallParts.clipSize, SpotBallParts.clipSize))
                        if (clipAnalyzer.contains(image.image.clip(clip)))
                            g.drawRect(clip.x, clip.y, clip.width - 1, clip.height - 1);
                    // A picture without the ball has no box.
                    if (image.rectangle != null) {
                        g.setColor(Color.red);
                        g.draw(image.rectangle);
                    }
                }

                @Override
                public String toString() {
                    return "picture " + number;
                }
            });
        }
        InspectionUtil.inspect(title, surfaces);
    }

    /**
     * Words for the average red, green and blue of a clip, each in ten sections.
     */
    static class AverageColorVerbalizer implements ImageVerbalizer, ToTree {
        public Collection<String> imageToWords(RGBImage image) {
            // Always three words, one per channel. An average red of 0.37 gives "red3"; values
            // outside 0..1 land in the end sections.
            return Arrays.asList(
                    VerbalizerUtil.tenSections("red", image.redChannel().averageBrightness()),
                    VerbalizerUtil.tenSections("green", image.greenChannel().averageBrightness()),
                    VerbalizerUtil.tenSections("blue", image.blueChannel().averageBrightness()));
        }

        @Override
        public String toString() {
            return "AverageColor";
        }

        public Tree toTree() {
            // It has no settings, so the tree holds only the class.
            return new Tree(getClass());
        }
    }
}
