/*
 * Contest over 23x23 clips cut from image 1. Station clips come from inside an inner mask, and
 * non-station clips from anywhere that does not overlap a larger outer mask. customPreparation
 * draws the training clips and then the contest clips from the one shared randomizer, so the two
 * draws differ. The trainer feeds every training clip with its label and then calls trainingDone.
 * evaluate counts the contest clips a contestant labels correctly. vRectangles records the
 * rectangles of the latest draw for the surface.
 */
package prophecy.e.e05;

import cytaren.util.Randomizer;
import cytaren.util.RepeatableRandomizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.ArrayList;

import prophecy.common.Contest;
import prophecy.common.Prophecy;
import prophecy.common.Surface;
import prophecy.common.Trainer;
import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.ImageSet;
import prophecy.common.image.RGBImage;

public class SpotStationParts extends Contest<StationPartSpotter> {
    //---------------------------------------------------------------------
    final ImageSet images;
    /**
     * The inner mask spans x 160–210 and y 93–220. The outer mask adds 6 to 8 pixels on every
     * side, so non-station clips stay away from the area station clips come from.
     */
    Rectangle station_innerMask = new Rectangle(160, 93, 51, 128); // station clips are taken from within these bounds
    Rectangle station_outerMask = new Rectangle(154, 85, 65, 142); // non-station clips must not touch these bounds
    /**
     * 23 fits inside the inner mask's 51x128, so station clips are never skipped.
     */
    int clipSize = 23;
    DualImageSet trainingClips, contestClips; // yin and yang image sets
    Randomizer randomizer;

    ArrayList<Rectangle> vRectangles;  // a running list of clip-rectangles for visualization

    //---------------------------------------------------------------------
    public SpotStationParts() throws IOException {
        super(StationPartSpotter.class);

        vRectangles = new ArrayList<Rectangle>();
        randomizer = new RepeatableRandomizer();

        setTrainer(new Trainer<StationPartSpotter>() {
            @Override
            public void train(StationPartSpotter contestant) {
                // Index 0 is set a, the station clips, so it gets the true label; set b gets
                // false.
                for (int i = 0; i < 2; i++) {
                    for (ImageSet.Image image : trainingClips.get(i).getImages()) {
                        boolean hasStation = i == 0;
                        contestant.train(image.image, hasStation);
                    }
                }
                contestant.trainingDone();
            }
        });

        images = new ImageSet(Prophecy.dataDir() + "aibopics", "bongo", "bongo_station", "bongo_station2");
    }

    @Override
    protected void customPreparation() {
        // clips for training...
        trainingClips = makeClips(images.getImage(1), station_innerMask, station_outerMask);

        // ...and a separate random draw for the contest
        contestClips = makeClips(images.getImage(1), station_innerMask, station_outerMask);
    }

    /**
     * vRectangles is cleared on every call, so after customPreparation it shows only the contest
     * clips. Set a gets up to 10 clips, one per attempt. Set b loops until it holds exactly 40
     * clips, retrying any draw that overlaps the outer mask.
     */
    private DualImageSet makeClips(RGBImage img, Rectangle innerMask, Rectangle outerMask) {
        DualImageSet clips = new DualImageSet();
        vRectangles.clear();
        for (int i=0; i<10; i++) {
            Rectangle r = randomClip(randomizer, innerMask, clipSize, clipSize);
            if (r==null)
                // in case we're going to allow clips bigger than the inner mask
                continue;
            clips.a.add(img.clip(r));
            vRectangles.add(r);
        }
        // fill b with 40 clips from anywhere outside the outer mask
        while (clips.b.size() < 40) {
            Rectangle r = randomClip(randomizer, new Rectangle(0, 0, img.getWidth(), img.getHeight()), clipSize, clipSize);
            // Rectangle.intersects only reports overlapping area, so a clip may share an edge with
            // the outer mask.
            if (outerMask.intersects(r)) {
                // make sure that station parts do not appear in non-station examples
                continue;
            }
            clips.b.add(img.clip(r));
            vRectangles.add(r);
        }
        return clips;
    }

    //---------------------------------------------------------------------
    public Surface getSurface() {
        return new Surface() {
            @Override
            public void render(int w, int h, Graphics2D g) {
                g.setTransform(AffineTransform.getScaleInstance(2, 2));
                RGBImage image = images.getImage(1);
                // The image shown is the vertical-difference image of image 1, converted to RGB
                // and brightened by 10.
                BWImage vd = ImageProcessing.vdiff(image);
                ImageProcessing.hdiff(image);
                image = vd.toRGB();
                image = ImageProcessing.brighten(image, 10);
                g.drawImage(image.getBufferedImage(), 0, 0, null);
                g.setColor(Color.blue);
                // The outlines mark where the latest clips were cut.
                for (Rectangle r : vRectangles) {
                    g.drawRect(r.x, r.y, r.width, r.height);
                }
            }
        };
    }

    //---------------------------------------------------------------------
    private Rectangle randomClip(Randomizer randomizer, Rectangle r, int w, int h) {
        // Returns null when the clip cannot fit. Otherwise the offset is drawn from the spare room
        // and added to the range's origin: for the inner mask, random(28) plus 160 for x.
        if (w > r.width || h > r.height) return null;
        int x = randomizer.random(r.width-w);
        int y = randomizer.random(r.height-h);
        return new Rectangle(r.x+x, r.y+y, w, h);
    }

    //---------------------------------------------------------------------
    @Override
    public double evaluate(StationPartSpotter contestant) {
        // One point per clip. With 10 station and 40 non-station clips, the top score is 50, and a
        // spotter that always answers no scores 40.
        double score = 0;
        for (int i = 0; i < 2; i++) {
            for (ImageSet.Image image : contestClips.get(i).getImages()) {
                boolean hasStation = i == 0;
                boolean correct = hasStation == contestant.isStationPart(image.image).asBoolean();
                if (correct) score++;
            }
        }
        return score;
    }

    //---------------------------------------------------------------------
    //getters in case anyone wants to investigate how the contestClips look
    public DualImageSet getContestClips() {
        // Preparing here redraws both clip sets and advances the shared randomizer, so the
        // training clips are replaced as well.
        if (contestClips==null) {
            customPreparation();
        }
        return contestClips;
    }

    @Override
    public void setRounds(int rounds) {
        // Stores the value in the inherited rounds field.
        this.rounds = rounds;
    }

    public int getClipSize() {
        return clipSize;
    }

}
