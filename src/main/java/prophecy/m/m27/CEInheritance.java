/*
 * Wraps a payload extension and pushes it down a component tree. On install it places a copy of
 * itself, carrying a cloned payload, on each current JComponent child. It also listens for
 * children added later, so each new subtree gets its own copy recursively. Finally it installs the
 * payload on its own component.
 */
package prophecy.m.m27;

import cytaren.util.ObjectUtil;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;

public class CEInheritance extends CExtension {
	/**
	 * Owned by this instance alone; each copy made for a child gets its own clone.
	 */
	private CExtension payload;

	public CEInheritance (CExtension payload) {
		this.payload = payload;
	}

	public void postInstall () {
		for (Component child : component.getComponents())
			if (child instanceof JComponent)
				spreadTo((JComponent) child);

		// Only additions are handled; a removed child keeps whatever extensions it already has.
		component.addContainerListener(new ContainerListener() {
			public void componentAdded (ContainerEvent e) {
				if (e.getChild() instanceof JComponent) {
					JComponent child = (JComponent) e.getChild();
					spreadTo(child);
				}
			}

			public void componentRemoved (ContainerEvent e) {}
		});

		if (payload != null) payload.installOn(component);
	}

	public void spreadTo (JComponent child) {
		// A fresh clone is needed because a CExtension holds one component; reusing this instance
		// would point it at the child.
		clone().installOn(child);
	}

	@Override public CEInheritance clone () {
		return new CEInheritance(payload.clone());
	}

	@Override public String toString () {
		return "inherit<" + ObjectUtil.nice(payload) + ">";
	}
}
