package prophecy.common;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A component that draws itself with render(). (Local until [common] lands its Surface.)
 */
public abstract class Surface extends JPanel {

    public abstract void render(int w, int h, Graphics2D g);

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setColor(getForeground());
            render(getWidth(), getHeight(), g2);
        } finally {
            g2.dispose();
        }
    }
}
