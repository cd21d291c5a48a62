package prophecy.ce.ce01;

import java.util.ArrayList;
import java.util.List;

/**
 * Ingredients in the order they were added. When something is added, the active ingredients react
 * with it: each possible reaction whose partner class fits runs with it, on the adding thread. A new
 * active ingredient also reacts with what is already in the soup.
 */
public class Soup {
    private List<Object> ingredients = new ArrayList<Object>();
    private List<SoupListener> listeners = new ArrayList<SoupListener>();

    public synchronized void add(Object ingredient) {
        if (ingredient instanceof ActiveIngredient)
            ((ActiveIngredient) ingredient).soup = this;
        ingredients.add(ingredient);
        // Listeners are looped over a copy, so a listener may add a listener on this same thread
        // while the loop runs.
        for (SoupListener listener : new ArrayList<SoupListener>(listeners))
            listener.ingredientAdded(this, ingredient);
        // Reactions run only after every listener has heard of the addition.
        react(ingredient);
    }

    public synchronized void remove(Object ingredient) {
        // Listeners hear only of real removals; removing something absent is silent.
        if (ingredients.remove(ingredient))
            for (SoupListener listener : new ArrayList<SoupListener>(listeners))
                listener.ingredientRemoved(this, ingredient);
    }

    public synchronized int size() {
        return ingredients.size();
    }

    /** A copy. */
    public synchronized List<Object> getIngredients() {
        return new ArrayList<Object>(ingredients);
    }

    public synchronized void addSoupListener(SoupListener listener) {
        listeners.add(listener);
    }

    /**
     * The new ingredient meets every active ingredient (and, if active, every ingredient). A pair
     * is skipped once either side has left the soup, e.g. replaced by an earlier reaction.
     */
    private void react(Object newcomer) {
        // Loops over a copy, since reactions may add or remove ingredients meanwhile.
        for (Object other : getIngredients()) {
            // The newcomer never reacts with itself.
            if (other instanceof ActiveIngredient && other != newcomer)
                tryReactions((ActiveIngredient) other, newcomer);
            if (newcomer instanceof ActiveIngredient && other != newcomer)
                tryReactions((ActiveIngredient) newcomer, other);
        }
    }

    private void tryReactions(ActiveIngredient active, Object partner) {
        for (PossibleReaction reaction : active.getPossibleReactions()) {
            // Checked before every reaction, because an earlier reaction may have replaced either
            // side.
            if (!ingredients.contains(active) || !ingredients.contains(partner))
                return;
            if (reaction.partnerClass.isInstance(partner))
                reaction.runWith(partner);
        }
    }
}
