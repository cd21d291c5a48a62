/*
 * Wraps a JMenu, turning each added item into a WMenuItemImpl.
 */
package cytaren.components.playground;

import javax.swing.JMenu;

public class WMenuImpl implements WMenu {

    private JMenu menu;

    public WMenuImpl(JMenu menu) {
        this.menu = menu;
    }

    @Override
    public WMenuItem addItem(String text) {
        // JMenu.add(String) creates and appends a JMenuItem with that text, which is then wrapped
        // for the caller.
        return new WMenuItemImpl(menu.add(text));
    }

    @Override
    public void addSeparator() {
        menu.addSeparator();
    }
}
