package prophecy.ce.ce01;

/**
 * A SoupListener that does nothing; override what you need.
 */
public class SoupAdapter implements SoupListener {
    public void ingredientAdded(Soup soup, Object ingredient) {
    }

    /**
     * Removals are ignored unless this is overridden.
     */
    public void ingredientRemoved(Soup soup, Object ingredient) {
    }
}
