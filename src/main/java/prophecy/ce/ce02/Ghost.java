/*
 * Wraps an ingredient that was taken out of a soup so it can sit in the soup as a marker; only the
 * constructor sets the wrapped object.
 */
package prophecy.ce.ce02;

import cytaren.util.ObjectUtil;

/**
 * Remembers what was removed from the Soup.
 */
public class Ghost {
    private Object ingredient;

    public Ghost(Object ingredient) {
        this.ingredient = ingredient;
    }

    public String toString() {
        return "Ghost "+ ObjectUtil.nice(ingredient);
    }

    public Object getIngredient() {
        return ingredient;
    }
}
