package prophecy.ce.ce03;

import java.util.Collection;

/**
 * Corrects misspellings in smiley names.
 */
public interface SmileyCorrector {

    /**
     * Updates the available choices for autocorrection
     */
    void setSmileyNames(Collection<String> names);

    /**
     * attempts to correct the given smiley name
     */
    String getCorrection(String name);
}
