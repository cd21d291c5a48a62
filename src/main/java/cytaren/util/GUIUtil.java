package cytaren.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Small helpers for frames and for wrapping components. */
public class GUIUtil {
    /**
     * Read when a frame is shown, so frames already shown keep the touches they had.
     */
    private static CustomGUI customGUI = new CustomGUI();

    /** A program puts in its own touches for every frame shown from now on. */
    public static void setCustomGUI(CustomGUI custom) {
        customGUI = custom;
    }

    /** Shows the program's main window; closing it ends the VM. */
    public static JFrame showMainFrame(JFrame frame) {
        // EXIT_ON_CLOSE ends the VM even if other frames are still open.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        return showFrame(frame);
    }

    public static JFrame showMainFrame(String title, JComponent component) {
        return showMainFrame(makeFrame(title, component));
    }

    public static JFrame showMainFrame(String title, JComponent component, Dimension size) {
        JFrame frame = makeFrame(title, component);
        // Set after makeFrame's pack, so this size wins and CustomGUI leaves it.
        frame.setSize(size);
        return showMainFrame(frame);
    }

    /** Shows a further window; closing it leaves the VM running. */
    public static JFrame showFrame(JFrame frame) {
        // The touches go on before the frame becomes visible.
        customGUI.prepareForDisplay(frame);
        frame.setVisible(true);
        return frame;
    }

    public static JFrame showFrame(String title, JComponent component) {
        return showFrame(makeFrame(title, component));
    }

    private static JFrame makeFrame(String title, JComponent component) {
        JFrame frame = new JFrame(title);
        frame.getContentPane().add(component);
        // Packed here, so the frame already has a size when CustomGUI sees it.
        frame.pack();
        return frame;
    }

    public static void centerOnScreen(Window window) {
        // Null centers the window on the screen.
        window.setLocationRelativeTo(null);
    }

    /** The title goes above the component. */
    public static JComponent withTitle(String title, JComponent component) {
        return withTitle(new JLabel(title), component);
    }

    public static JComponent withTitle(JComponent title, JComponent component) {
        // 2 pixels between the title and the component.
        JPanel panel = new JPanel(new BorderLayout(0, 2));
        panel.add(BorderLayout.NORTH, title);
        panel.add(BorderLayout.CENTER, component);
        return panel;
    }

    /** The label goes left of the component, which gets the rest of the width. */
    public static JComponent withLabel(String label, JComponent component) {
        return withLabel(new JLabel(label), component);
    }

    public static JComponent withLabel(JComponent label, JComponent component) {
        // 5 pixels between the label and the component.
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        panel.add(BorderLayout.WEST, label);
        panel.add(BorderLayout.CENTER, component);
        return panel;
    }

    public static JComponent withInset(JComponent component) {
        JPanel panel = new JPanel(new BorderLayout());
        // 10 pixels of empty space on each side.
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(BorderLayout.CENTER, component);
        return panel;
    }

    public static JLabel centeredLabel(String text) {
        return new JLabel(text, SwingConstants.CENTER);
    }

    public static JButton newButton(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }

    /** Returns the component, so the call can stand where it is used. */
    public static <T extends JComponent> T setMinimumWidth(T component, int width) {
        // Only the width changes; the current minimum height is kept, so this chains with
        // setMinimumHeight.
        component.setMinimumSize(new Dimension(width, component.getMinimumSize().height));
        return component;
    }

    public static <T extends JComponent> T setMinimumHeight(T component, int height) {
        component.setMinimumSize(new Dimension(component.getMinimumSize().width, height));
        return component;
    }

    public static void revalidateAndRepaint(JComponent component) {
        // revalidate redoes the layout after a change; repaint redraws what the layout alone
        // wouldn't.
        component.revalidate();
        component.repaint();
    }
}
