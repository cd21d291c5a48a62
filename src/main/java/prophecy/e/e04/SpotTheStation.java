/*
 * Contest that scores a StationSpotter against the image set. An image counts as having a station
 * when its comment plus its name contains "station". The score is the number of images where the
 * contestant's answer matches that label.
 */
package prophecy.e.e04;

import java.io.IOException;

import prophecy.common.Contest;
import prophecy.common.Prophecy;
import prophecy.common.image.ImageSet;

public class SpotTheStation extends Contest<StationSpotter> {
    //---------------------------------------------------------------------
    final ImageSet images = new ImageSet(Prophecy.dataDir()+"aibopics", "bongo", "bongo_station", "bongo_station2");

    //---------------------------------------------------------------------
    public SpotTheStation() throws IOException {
        super(StationSpotter.class);
    }

    //---------------------------------------------------------------------
    @Override
    public double evaluate(StationSpotter contestant) {
        double score = 0;
        for (ImageSet.Image image: images.getImages()) {
            // The comment and name are joined before the search, so the word may come from either
            // one.
            boolean hasStation = (image.comment+image.name).contains("station");
            boolean correct = hasStation == contestant.stationSpotted(image.image);
            if (correct) score++;
        }
        return score;
    }

    public ImageSet getImages() {
        return images;
    }
}
