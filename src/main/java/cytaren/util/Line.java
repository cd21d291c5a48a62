/*
 * Lays out child components in one row through a private layout manager that reads the panel's
 * spacing and filler fields. setSpacing and setFiller revalidate, so the row is laid out again.
 * Removing the filler in any way clears the filler field.
 */
package cytaren.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of components, left to right at their preferred widths, each centred in the height of
 * the row. An optional filler comes last and takes the width that is left.
 */
public class Line extends JPanel {
    private int spacing = 5;
    private JComponent filler;

    public Line(JComponent... components) {
        setLayout(new RowLayout());
        for (JComponent component : components)
            add(component);
    }

    public void add(String text) {
        add(new JLabel(text));
    }

    public Line setBorder(int border) {
        setBorder(BorderFactory.createEmptyBorder(border, border, border, border));
        return this;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        revalidate();
    }

    /** Puts the component at the end of the line, in place of the previous filler. */
    public void setFiller(JComponent component) {
        // Container.remove calls removeLayoutComponent, which clears the field before it is
        // reassigned below.
        if (filler != null)
            remove(filler);
        filler = component;
        if (component != null)
            add(component);
        revalidate();
        repaint();
    }

    private class RowLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {}

        /**
         * Keeps filler pointing only at a child, so a filler removed with plain remove() is no
         * longer stretched.
         */
        public void removeLayoutComponent(Component comp) {
            if (comp == filler)
                filler = null;
        }

        public Dimension preferredLayoutSize(Container parent) {
            return size(parent, true);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return size(parent, false);
        }

        /**
         * Adds the widths of the visible children, plus one spacing between neighbours, and takes
         * the tallest height. For example, widths 30 and 50 with spacing 5 give 85 plus the
         * insets.
         */
        private Dimension size(Container parent, boolean preferred) {
            Insets insets = parent.getInsets();
            int w = 0, h = 0, n = 0;
            for (Component c : parent.getComponents()) {
                if (!c.isVisible()) continue;
                Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                // The n++ > 0 test puts spacing before every visible child but the first.
                w += d.width + (n++ > 0 ? spacing : 0);
                h = Math.max(h, d.height);
            }
            return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
        }

        public void layoutContainer(Container parent) {
            Insets insets = parent.getInsets();
            int x = insets.left, right = parent.getWidth() - insets.right;
            int height = parent.getHeight() - insets.top - insets.bottom;
            for (Component c : parent.getComponents()) {
                if (!c.isVisible()) continue;
                Dimension d = c.getPreferredSize();
                // The filler spans from its left edge to the right inset, never negative. With
                // width 200, no insets and x at 120, it gets 80.
                int w = c == filler ? Math.max(0, right - x) : d.width;
                // A child is capped at the inner height and centred. An inner height of 30 and a
                // preferred height of 20 give a y of top plus 5.
                int h = Math.min(d.height, height);
                c.setBounds(x, insets.top + (height - h) / 2, w, h);
                x += w + spacing;
            }
        }
    }
}
