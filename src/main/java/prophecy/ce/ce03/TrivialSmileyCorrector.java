/*
 * Does no correction: it ignores the names it is given and returns every name unchanged.
 */
package prophecy.ce.ce03;

import java.util.Collection;

public class TrivialSmileyCorrector implements SmileyCorrector {
    public void setSmileyNames(Collection<String> names) {
        // nothing
    }

    public String getCorrection(String name) {
        return name;
    }
}
