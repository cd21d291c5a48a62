/*
 * Supplies a list of menu items for building a menu.
 */
package prophecy.common.gui;

import java.util.List;

import javax.swing.JMenuItem;

public interface MenuProvider {
	public List<JMenuItem> getMenuItems();
}
