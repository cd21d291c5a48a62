/*
 * Lays out rows that each pair a label with a component, using a layout manager of its own. addRow
 * adds both to the panel and records the pair in rows, and FormLayout reads rows to size and place
 * them. Labels share one column as wide as the widest label. Rows without a label take the whole
 * inner width. Each row is as tall as its tallest part, with a gap of 5 between rows.
 */
package prophecy.common.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Rows of a label and a value, the labels in a column of their own, from top to bottom. A row
 * without a label, and a spacer, span the whole width.
 */
public class Form extends JPanel {
    private static final int gap = 5, spacerHeight = 10;
    /**
     * Each entry is {label or null, component}. The layout walks this list, not the container's
     * children, so only components added through addRow get placed.
     */
    private final List<Component[]> rows = new ArrayList<Component[]>();

    public Form() {
        setLayout(new FormLayout());
    }

    /** The label may be null. */
    public void addRow(String label, Component component) {
        JLabel jLabel = label == null ? null : new JLabel(label);
        if (jLabel != null) add(jLabel);
        add(component);
        rows.add(new Component[] { jLabel, component });
        revalidate();
    }

    public void addRow(String label, String text) {
        addRow(label, new JLabel(text));
    }

    public void addRow(Component component) {
        addRow(null, component);
    }

    public void addSpacer() {
        // The spacer is an unlabelled row, so it spans the full width; it adds 10 pixels plus the
        // usual gaps.
        addRow(new Spacer(0, spacerHeight));
    }

    private class FormLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        private int labelWidth() {
            int w = 0;
            for (Component[] row : rows) {
                if (row[0] != null) w = Math.max(w, row[0].getPreferredSize().width);
            }
            return w;
        }

        private int height(Component[] row) {
            // Taking the larger of preferred and minimum height keeps a component from being
            // squeezed below its minimum.
            int h = Math.max(row[1].getPreferredSize().height, row[1].getMinimumSize().height);
            return row[0] == null ? h : Math.max(h, row[0].getPreferredSize().height);
        }

        public Dimension preferredLayoutSize(Container parent) {
            int labelWidth = labelWidth(), w = 0, h = 0;
            for (Component[] row : rows) {
                int valueWidth = row[1].getPreferredSize().width;
                w = Math.max(w, row[0] == null ? valueWidth : labelWidth + gap + valueWidth);
                h += height(row);
            }
            // Gaps sit only between rows: three rows get two gaps of 5, adding 10. No rows gives
            // zero.
            h += gap * Math.max(0, rows.size() - 1);
            Insets insets = parent.getInsets();
            return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
        }

        public Dimension minimumLayoutSize(Container parent) {
            // The preferred size is also reported as the minimum.
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent) {
            Insets insets = parent.getInsets();
            int labelWidth = labelWidth();
            int x = insets.left, y = insets.top;
            int width = parent.getWidth() - insets.left - insets.right;
            for (Component[] row : rows) {
                int h = height(row);
                if (row[0] == null) {
                    row[1].setBounds(x, y, width, h);
                } else {
                    row[0].setBounds(x, y, labelWidth, h);
                    // The value gets what remains after the label column and the gap. With a
                    // 300-pixel inner width and 80-pixel labels, that is 300 - 80 - 5 = 215.
                    row[1].setBounds(x + labelWidth + gap, y, width - labelWidth - gap, h);
                }
                y += h + gap;
            }
        }
    }
}
