/*
 * Keeps at most one member selected.
 */
package prophecy.m.m27;

import java.util.ArrayList;
import java.util.List;

public class SelectionGroup {
	private List<Selectable> elements = new ArrayList<Selectable>();

	public void add (Selectable selectable) {
		elements.add(selectable);
	}

	public void select (Selectable selectable) {
		// Each member is told its state, so exactly the matching one becomes true; selecting a
		// non-member clears them all.
		for (Selectable element : elements)
			element.setSelected(element == selectable);
	}

	public void remove (Selectable selectable) {
		elements.remove(selectable);
	}
}
