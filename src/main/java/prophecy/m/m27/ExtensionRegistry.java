package prophecy.m.m27;

import javax.swing.JComponent;

public class ExtensionRegistry {
	/**
	 * Each component holds its own extensions as a client property, so they go together with it
	 * (the extensions point back at the component, which would keep a map's weak key alive).
	 */
	public static CExtensions getExtensions (JComponent component) {
		CExtensions extensions = (CExtensions) component.getClientProperty(CExtensions.class);
		// Creates an empty set on first lookup, so callers never get null.
		if (extensions == null) component.putClientProperty(CExtensions.class, extensions = new CExtensions());
		return extensions;
	}
}
