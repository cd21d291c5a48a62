package prophecy.e.e10;

import java.util.Collection;

import prophecy.common.image.RGBImage;

/**
 * Describes an image in words, for Bayes.
 */
public interface ImageVerbalizer {
    /**
     * BayesContestant merges the words of all verbalizers into one set, so a word given twice
     * counts once.
     */
    Collection<String> imageToWords(RGBImage image);
}
