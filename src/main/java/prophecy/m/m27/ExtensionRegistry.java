package prophecy.m.m27;

import java.util.WeakHashMap;

import javax.swing.JComponent;

public class ExtensionRegistry {
	/**
	 * Weak keys let entries go once a component is otherwise unreachable.
	 */
	private static WeakHashMap<JComponent, CExtensions> map = new WeakHashMap<JComponent, CExtensions>();

	public static CExtensions getExtensions (JComponent component) {
		CExtensions extensions = map.get(component);
		// Creates an empty set on first lookup, so callers never get null.
		if (extensions == null) map.put(component, extensions = new CExtensions());
		return extensions;
	}
}
