package prophecy.m.m28;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Its components side by side in one row, centred.
 */
public class CenteredLine extends JPanel {
	public CenteredLine (JComponent... components) {
		// FlowLayout keeps preferred sizes and wraps to more rows when narrow.
		super(new FlowLayout(FlowLayout.CENTER));
		for (JComponent component : components) add(component);
	}
}
