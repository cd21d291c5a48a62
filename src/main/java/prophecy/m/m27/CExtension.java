package prophecy.m.m27;

import javax.swing.JComponent;

/**
 * Base for behaviours attached to one JComponent. installOn consults that component's registry,
 * records the component, registers itself and only then calls postInstall. Subclasses can
 * therefore use component inside the hook.
 */
public class CExtension {
	protected JComponent component;

	public final void installOn (JComponent component) {
		CExtensions extensions = ExtensionRegistry.getExtensions(component);
		// Refused when an installed extension replaces this one; component then stays null and
		// postInstall never runs.
		if (extensions.canInstall(this)) {
			this.component = component;
			extensions.add(this);
			postInstall();
		}
	}

	protected void postInstall () {}

	public void uninstall () {
		component = null;
	}

	public CExtension clone () {
		return null;
	}

	public boolean replaces (CExtension extension) {
		return false;
	}
}
