/*
 * Installs a listener that, whenever an ingredient is removed from a soup, adds a Ghost wrapping
 * that ingredient into the soup passed to the callback.
 */
package prophecy.ce.ce02;

import prophecy.ce.ce01.Soup;
import prophecy.ce.ce01.SoupAdapter;

public class GhostExtension {
    public void install(Soup s) {
        s.addSoupListener(new SoupAdapter() {
            @Override public void ingredientRemoved(Soup s, Object ingredient) {
                s.add(new Ghost(ingredient));
            }
        });
    }

}
