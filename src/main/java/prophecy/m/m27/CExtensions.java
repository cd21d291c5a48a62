/*
 * Holds the extensions installed on one component and applies the replacement rule between them.
 */
package prophecy.m.m27;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CExtensions {
	private List<CExtension> extensions = new ArrayList<CExtension>();

	public void add (CExtension extension) {
		// The iterator's remove is used so that deleting entries does not break the loop, as
		// removing from the list directly would.
		ListIterator<CExtension> it = extensions.listIterator();
		while (it.hasNext()) {
			CExtension e = it.next();
			// Every existing entry the newcomer replaces is dropped before it is appended.
			if (extension.replaces(e)) it.remove();
		}
		extensions.add(extension);
	}

	public List<CExtension> getExtensions () {
		// This is the live list, not a copy.
		return extensions;
	}

	public boolean canInstall (CExtension extension) {
		for (CExtension e : extensions) if (e.replaces(extension)) return false;
		return true;
	}
}
