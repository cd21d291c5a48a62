package prophecy.ce.ce01;

/**
 * Called synchronously on the thread that adds or removes, after the soup has changed. A listener
 * may add to or remove from the soup itself.
 */
public interface SoupListener {
    /**
     * Runs inside the soup's lock; reactions to the added ingredient follow after this returns.
     */
    void ingredientAdded(Soup soup, Object ingredient);

    void ingredientRemoved(Soup soup, Object ingredient);
}
