/*
 * Owns a JMenuBar and adds JMenus to it, each wrapped in a WMenuImpl. getMenuBar exposes the Swing
 * bar so it can be shown.
 */
package cytaren.components.playground;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class WMenuBarImpl implements WMenuBar {

    private JMenuBar menuBar = new JMenuBar();

    @Override
    public WMenu addMenu(String text) {
        JMenu menu = new JMenu(text);
        menuBar.add(menu);
        // Revalidates so the bar's layout includes the new menu when it is already on screen.
        menuBar.revalidate();
        return new WMenuImpl(menu);
    }

    public JMenuBar getMenuBar() {
        return menuBar;
    }

}
