package prophecy.common.gui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Shows one component at a time, filling the panel; null leaves it empty.
 */
public class SingleComponentPanel extends JPanel {
    private Component component;

    public SingleComponentPanel() {
        super(new BorderLayout());
    }

    public void setComponent(Component component) {
        // Cleared first, so the panel never holds more than one child.
        removeAll();
        this.component = component;
        if (component != null) add(BorderLayout.CENTER, component);
        // Needed because the panel may already be showing.
        revalidate();
        repaint();
    }

    public Component getComponent() {
        return component;
    }
}
