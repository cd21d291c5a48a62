/*
 * Prints each ingredient added to or removed from a soup to standard output, prefixed with + or -,
 * by registering a listener that overrides only the add and remove callbacks.
 */
package prophecy.ce.ce02;

import cytaren.util.ObjectUtil;

import prophecy.ce.ce01.Soup;
import prophecy.ce.ce01.SoupAdapter;

public class DumpSoupChanges {

    public static void install(Soup s) {
        s.addSoupListener(new SoupAdapter() {
            @Override public void ingredientAdded(Soup s, Object i) {
                System.out.println("+"+ObjectUtil.nice(i));
            }
            @Override public void ingredientRemoved(Soup s, Object i) {
                System.out.println("-"+ObjectUtil.nice(i));
            }
        });
    }

}
