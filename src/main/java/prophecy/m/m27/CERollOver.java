package prophecy.m.m27;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Paints the component yellow while the mouse is over it and restores the remembered background on
 * exit or uninstall; subclasses layer other states through getBackground.
 */
public class CERollOver extends CExtension {
	private boolean lit;
	private Color originalBackground;
	private MouseAdapter mouseListener;

	public void postInstall () {
		// Captured before any highlighting so the unlit colour can be restored later.
		originalBackground = component.getBackground();
		// Without opacity a component such as a JLabel does not paint its background, and the
		// highlight would not show.
		component.setOpaque(true);

		mouseListener = new MouseAdapter() {
			public void mouseEntered (MouseEvent e) {
				setLit(true);
			}

			public void mouseExited (MouseEvent e) {
				setLit(false);
			}

			public void mousePressed (MouseEvent e) {}
		};
		component.addMouseListener(mouseListener);
	}

	public void uninstall () {
		component.removeMouseListener(mouseListener);
		component.setBackground(originalBackground);
		super.uninstall();
	}

	public void setLit (boolean lit) {
		this.lit = lit;
		updateComponent();
	}

	protected void updateComponent () {
		// Skipped once uninstalled, when component is null.
		if (component != null) component.setBackground(getBackground());
	}

	protected Color getBackground () {
		return lit ? Color.yellow : originalBackground;
	}
}
