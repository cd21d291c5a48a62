package prophecy.ce.ce01;

import java.util.Collections;
import java.util.List;

/**
 * An ingredient that reacts with others in its soup through its possible reactions.
 */
public class ActiveIngredient {
    /** Set when the ingredient is added to a soup. */
    protected Soup soup;
    /** What took this ingredient's place in the soup, if anything did. */
    protected Object replacement;

    public List<PossibleReaction> getPossibleReactions() {
        // No reactions by default, so a plain active ingredient reacts with nothing.
        return Collections.emptyList();
    }

    /**
     * Leaves the soup and puts the given object in its place.
     */
    public void replaceWith(Object replacement) {
        // Set before leaving, so it is already in place when the remove listeners run.
        this.replacement = replacement;
        // Only valid once the ingredient is in a soup; Soup.add sets the soup.
        soup.remove(this);
        soup.add(replacement);
    }
}
