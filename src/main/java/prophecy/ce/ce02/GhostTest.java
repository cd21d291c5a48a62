/*
 * Checks that once the ghost extension is installed, removing the only ingredient leaves exactly
 * one item, a Ghost wrapping that ingredient.
 */
package prophecy.ce.ce02;

import cytaren.util.XTestCase;

import prophecy.ce.ce01.Soup;

public class GhostTest extends XTestCase {
    public void test() {
        Soup soup = new Soup();
        new GhostExtension().install(soup);
        Object ingredient = new Object();
        soup.add(ingredient);
        assertEquals(1, soup.size());
        soup.remove(ingredient);
        // The size stays at 1 because the removal fires the listener, which adds the Ghost.
        assertEquals(1, soup.size());
        Ghost ghost = (Ghost)soup.getIngredients().get(0);
        assertEquals(ingredient, ghost.getIngredient());
    }
}
