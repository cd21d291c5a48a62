/*
 * Callback that adds extra items to a popup menu; TaskBar calls it after its own items.
 */
package prophecy.mcos.mcos03;

import javax.swing.JPopupMenu;

public interface MenuFiller {
	public void fillMenu(JPopupMenu menu);
}
