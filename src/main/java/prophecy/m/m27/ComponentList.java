/*
 * A scrollable sheet in which every component added becomes selectable, with all of them sharing
 * one selection group.
 */
package prophecy.m.m27;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import prophecy.common.gui.Sheet;

public class ComponentList {
	private Sheet sheet = new Sheet();

	public ComponentList () {
		SelectionGroup selectionGroup = new SelectionGroup();
		// Installed on the panel itself, the inheritance reaches components added afterwards, so
		// add() needs no extra work.
		new CEInheritance(new CESelectable(selectionGroup)).installOn(sheet.getPanel());
	}

	public JScrollPane getScrollPane () { return sheet.getScrollPane(); }

	public void add (JComponent component) { sheet.addComponent(component); }
}
