/*
 * Callback told of each object stored in a soup, before that object runs.
 */
package prophecy.t.t09;

public interface SoupListener {
    void ingredientAdded(Soup soup, Object ingredient);
}
