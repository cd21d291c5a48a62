/*
 * Keeps every added object in insertion order and handles additions synchronously. An
 * ActiveIngredient is given this soup, checked for duplicates, stored, announced to listeners and
 * then run. Anything it produces is added recursively before add returns.
 */
package prophecy.t.t09;

import java.util.ArrayList;
import java.util.List;

public class Soup {
    private List<Object> ingredients = new ArrayList<>();
    private List<SoupListener> listeners = new ArrayList<>();

    public void add(Object object) {
        ActiveIngredient ingredient = null;
        if (object instanceof ActiveIngredient) ingredient = (ActiveIngredient) object;
        if (ingredient != null) {
            // The soup must be set first because duplicate checks read it.
            ingredient.setSoup(this);
            if (ingredient.isDuplicate()) {
                System.out.println("Dropping duplicate: " + ingredient);
                return;
            }
        }
        ingredients.add(object);
        for (SoupListener listener : listeners) {
            listener.ingredientAdded(this, object);
        }
        if (ingredient != null) {
            ingredient.run();
        }
    }

    public void addSoupListener(SoupListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns a new list, so callers can produce ingredients while looping over it.
     */
    public <A> List<A> getIngredients(Class<A> aClass) {
        List<A> result = new ArrayList<>();
        for (Object ingredient : ingredients) {
            if (aClass.isInstance(ingredient)) result.add((A) ingredient);
        }
        return result;
    }
}
