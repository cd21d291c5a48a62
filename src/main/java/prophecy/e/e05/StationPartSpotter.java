package prophecy.e.e05;

import prophecy.common.image.RGBImage;

/**
 * The AI makes a decision about the images it sees -- whether it's a station part.
 */
public abstract class StationPartSpotter {
    //---------------------------------------------------------------------
    /**
     * The AI-object can train from the given clip, e.g. learn to recognize parts of the station.
     */
    public void train(RGBImage clip, boolean isStationPart) {
    }

    /**
     * Called after all training clips have been given.
     */
    public void trainingDone() {
    }

    /**
     * The AI object reports its thoughts about this clip, to whatever precision they approximate.
     */
    public abstract FuzzyBool isStationPart(RGBImage image);
}
