/*
 * Builds a page that reads from top to bottom. The add methods put components onto one SheetPanel
 * laid out by SheetLayout, revalidating and repainting as they go. asComponent, asFrame and
 * asDialog all wrap that same panel in one scroll pane, created when first needed. Snapshot
 * records how many components the panel holds, so a caller can later remove whatever was added
 * after it; this lets a section be swapped, for instance for a loading message and back. The
 * title, and the size from setSize if any, are read each time a frame or dialog is built.
 */
package prophecy.common.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import cytaren.util.Errors;
import cytaren.util.GUIUtil;

/**
 * A page of components stacked from top to bottom (labels, headings, buttons, pairs of components),
 * shown as a panel, a scroll pane, a frame or a dialog.
 */
public class Sheet {
    protected JPanel panel;
    private SheetLayout layout = new SheetLayout();
    private JScrollPane scrollPane;
    private String title;
    /**
     * Null until setSize is called; asFrame and asDialog then pack instead of sizing.
     */
    private Dimension size;

    public Sheet() {
        this(null);
    }

    public Sheet(String title) {
        this.title = title;
        panel = new SheetPanel(layout);
    }

    /** A page scrolls down, never sideways: in a scroll pane it takes the view's width. */
    private static class SheetPanel extends JPanel implements Scrollable {
        SheetPanel(LayoutManager layout) {
            super(layout);
        }

        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            // Arrow scrolling moves 16 pixels, the same as the unit increment set on the scroll
            // bar.
            return 16;
        }

        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            // A page step scrolls by one visible height, or one visible width for horizontal
            // scrolling.
            return orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
        }

        public boolean getScrollableTracksViewportWidth() {
            // The panel always takes the viewport's width, so components are laid out to fit and
            // never scroll sideways.
            return true;
        }

        public boolean getScrollableTracksViewportHeight() {
            // The panel stretches to the viewport height only when the viewport is taller than the
            // content. A short page then fills the view, and a long one scrolls.
            return getParent() instanceof JViewport && getParent().getHeight() > getPreferredSize().height;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The size asFrame gives the frame; without it the frame is packed. */
    public void setSize(int width, int height) {
        size = new Dimension(width, height);
    }

    public SheetLayout getSheetLayout() {
        return layout;
    }

    public Component addComponent(Component component) {
        panel.add(component);
        // Revalidating redoes the layout with the new component. Repainting covers the case where
        // the panel's size does not change.
        panel.revalidate();
        panel.repaint();
        return component;
    }

    /** HTML may be used, without the html tags. */
    public JLabel addLabel(String text) {
        // The label is centred. The text goes through html, so a string that already starts with
        // <html> is left as it is.
        return (JLabel) addComponent(new JLabel(html(text), SwingConstants.CENTER));
    }

    public JLabel addLeftAlignedLabel(String text) {
        return (JLabel) addComponent(new JLabel(html(text), SwingConstants.LEFT));
    }

    public JLabel addHeading(String text) {
        JLabel label = new JLabel(html(text));
        // Bold and 2 points larger than the label's default font, e.g. 12 becomes 14.
        label.setFont(label.getFont().deriveFont(Font.BOLD, label.getFont().getSize2D() + 2));
        return (JLabel) addComponent(label);
    }

    public JLabel addBlueHeading(String text) {
        JLabel label = addHeading(text);
        label.setForeground(Color.blue);
        return label;
    }

    public Component addSpacer() {
        return addComponent(new Spacer(10, 10));
    }

    /** One row of two halves; either may be null and stays empty. */
    public JPanel addPair(Component left, Component right) {
        // Two equal columns 10 pixels apart. An empty JPanel fills a null half, so the other half
        // stays in its own column.
        JPanel pair = new JPanel(new GridLayout(1, 2, 10, 0));
        pair.add(left != null ? left : new JPanel());
        pair.add(right != null ? right : new JPanel());
        addComponent(pair);
        return pair;
    }

    public JButton addButton(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        addComponent(button);
        return button;
    }

    /** A button that starts the main method of the class (on a thread of its own). */
    public JButton addButton(String text, final Class<?> mainClass) {
        return addButton(text, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The thread is named after the class. Anything main throws, including failures to
                // find or call it, goes to Errors.
                new Thread(mainClass.getName()) {
                    public void run() {
                        try {
                            Method main = mainClass.getMethod("main", String[].class);
                            // The target is null because main is static. The cast passes the empty
                            // array as the single argument instead of spreading it as varargs.
                            main.invoke(null, (Object) new String[0]);
                        } catch (Throwable t) {
                            Errors.add(t);
                        }
                    }
                }.start();
            }
        });
    }

    public JPanel getPanel() {
        return panel;
    }

    public JScrollPane getScrollPane() {
        if (scrollPane == null) {
            // Created once and reused, so every view shares one scroll pane. Because a Swing
            // component has one parent, calling asFrame or asDialog again moves it into the newer
            // window.
            scrollPane = new JScrollPane(panel);
            scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        }
        return scrollPane;
    }

    public JComponent asComponent() {
        return getScrollPane();
    }

    public JFrame asFrame() {
        return asFrame(title);
    }

    public JFrame asFrame(String title) {
        // A null title becomes an empty string.
        JFrame frame = new JFrame(title != null ? title : "");
        frame.getContentPane().add(asComponent());
        if (size != null) frame.setSize(size);
        else frame.pack();
        return frame;
    }

    /** A dialog over the owner (which may be null), not shown yet. */
    public JDialog asDialog(Frame owner) {
        JDialog dialog = new JDialog(owner, title != null ? title : "");
        dialog.getContentPane().add(asComponent());
        if (size != null) dialog.setSize(size);
        else dialog.pack();
        // Centred over the owner, or on the screen when the owner is null.
        dialog.setLocationRelativeTo(owner);
        return dialog;
    }

    public JFrame showFrame() {
        return GUIUtil.showFrame(asFrame());
    }

    /** Remembers what the sheet holds now. */
    public Snapshot snapshot() {
        return new Snapshot(panel.getComponentCount());
    }

    /** A state of the sheet to go back to. */
    public class Snapshot {
        /**
         * Only a count is kept. restore removes from the end, so it assumes components were only
         * appended since the snapshot.
         */
        private final int componentCount;

        private Snapshot(int componentCount) {
            this.componentCount = componentCount;
        }

        /** Removes every component added since the snapshot. */
        public void restore() {
            while (panel.getComponentCount() > componentCount) panel.remove(panel.getComponentCount() - 1);
            panel.revalidate();
            panel.repaint();
        }
    }

    private static String html(String text) {
        // The text is wrapped unless it already starts with <html>, e.g. "Loading" becomes
        // "<html>Loading</html>".
        return text.startsWith("<html>") ? text : "<html>" + text + "</html>";
    }

    /**
     * Stacks the components at the full width, each as high as it prefers but at least its minimum
     * height, with a gap between them and a border around.
     */
    public static class SheetLayout implements LayoutManager {
        /**
         * border is padding on every side, inside the insets; spacing is the gap between visible
         * components. The setters return this so calls can be chained.
         */
        private int border = 10, spacing = 5;

        public SheetLayout setBorder(int border) {
            this.border = border;
            return this;
        }

        public SheetLayout setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        private int height(Component c) {
            return Math.max(c.getPreferredSize().height, c.getMinimumSize().height);
        }

        public Dimension preferredLayoutSize(Container parent) {
            // The AWT tree lock keeps the child list from changing while it is measured.
            synchronized (parent.getTreeLock()) {
                Insets insets = parent.getInsets();
                int w = 0, h = 0, n = 0;
                for (Component c : parent.getComponents()) {
                    // Invisible components take no room and add no spacing.
                    if (!c.isVisible()) continue;
                    w = Math.max(w, Math.max(c.getPreferredSize().width, c.getMinimumSize().width));
                    h += height(c);
                    n++;
                }
                // For example, visible heights 20, 30 and 20 with spacing 5 and border 10 give 70
                // + 10 + 20 = 100, plus insets.
                h += spacing * Math.max(0, n - 1);
                return new Dimension(w + 2 * border + insets.left + insets.right,
                    h + 2 * border + insets.top + insets.bottom);
            }
        }

        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent) {
            synchronized (parent.getTreeLock()) {
                Insets insets = parent.getInsets();
                int x = insets.left + border, y = insets.top + border;
                // Every component gets the same width: the container width less insets and border
                // on both sides. With no insets, 400 gives 400 - 10 - 10 = 380.
                int width = parent.getWidth() - x - insets.right - border;
                for (Component c : parent.getComponents()) {
                    if (!c.isVisible()) continue;
                    int h = height(c);
                    c.setBounds(x, y, width, h);
                    y += h + spacing;
                }
            }
        }
    }
}
