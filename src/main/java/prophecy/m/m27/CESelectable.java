/*
 * Makes a component one member of a single-choice group. A mouse press selects it and clears every
 * other member, and the selected colour, blue, takes precedence over the rollover colour.
 */
package prophecy.m.m27;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class CESelectable extends CERollOver implements Selectable {
	private boolean selected;
	private SelectionGroup selectionGroup;

	public CESelectable (SelectionGroup selectionGroup) { this.selectionGroup = selectionGroup; }

	public void postInstall () {
		// Registered before the listener so the group already knows this member when the first
		// press arrives.
		selectionGroup.add(this);
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed (MouseEvent e) { selectionGroup.select(CESelectable.this); }
		});
	}

	public void uninstall () {
		selectionGroup.remove(this);
		super.uninstall();
	}

	public void setSelected (boolean selected) {
		this.selected = selected;
		updateComponent();
	}

	@Override protected Color getBackground () { return selected ? Color.blue : super.getBackground(); }

	/**
	 * Because CESelectable is itself a CERollOver, installing one removes any rollover or
	 * selectable already on the component, and blocks later ones.
	 */
	@Override public boolean replaces (CExtension extension) { return extension instanceof CERollOver; }

	/**
	 * Copies share the group, so every component reached through inheritance competes in the same
	 * selection.
	 */
	@Override public CExtension clone () { return new CESelectable(selectionGroup); }
}
