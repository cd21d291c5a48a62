/*
 * Checks a few Swing helpers by building components off screen and reading back their bounds and
 * sizes: a layout whose cells come from letter patterns, GUIUtil's minimum-size setters, and a
 * popup-menu helper that asks a subclass to fill the menu for each click. The layout tests call
 * doLayout directly after setSize, so they need no window. Only the popup test opens a frame. It
 * runs its clicks on the event thread through invokeAndWait, so each click and the check of the
 * menu's visibility happen together.
 */
package cytaren.util;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SwingHelpersTest {
    /**
     * Gives a panel only a preferred size, which the layouts below take as its natural width and
     * height.
     */
    private static JPanel box(int w, int h) {
        JPanel p = new JPanel();
        p.setPreferredSize(new Dimension(w, h));
        return p;
    }

    @Test
    public void letterLayoutPlacesLettersInTheirCellsAndScales() {
        JPanel a = box(50, 20), value = box(100, 20), b = box(50, 20), other = box(100, 20);
        // Each string is one row and each character one cell, and a letter repeated across cells
        // spans them, so "A" covers the second and third columns. With spacing 10 and width 310, a
        // gets 50, then a 10 gap, leaving 250 for A. A height of 100 gives two rows of (100 - 10)
        // / 2 = 45, the second starting at 45 + 10 = 55.
        JPanel panel = new JPanel(new LetterLayout("aAA", "bBB").setSpacing(10));
        panel.add("a", a);
        panel.add("A", value);
        panel.add("b", b);
        panel.add("B", other);
        panel.setSize(310, 100);
        panel.doLayout();
        assertEquals(new Rectangle(0, 0, 50, 45), a.getBounds());
        assertEquals(new Rectangle(60, 0, 250, 45), value.getBounds());
        assertEquals(new Rectangle(0, 55, 50, 45), b.getBounds());
        assertEquals(new Rectangle(60, 55, 250, 45), other.getBounds());
        // the spanned columns take the extra width, the single one keeps its own
        panel.setSize(410, 100);
        panel.doLayout();
        // The width is 410 - 60 = 350, so all 100 extra pixels went to the spanned cell.
        assertEquals(new Rectangle(60, 0, 350, 45), value.getBounds());
        assertEquals(50, a.getWidth());
    }

    @Test
    public void aRowGivesAComponentAtLeastItsMinimumWidth() {
        // setMinimumWidth returns the field itself, so it can be built and sized in one
        // expression; the row must then lay it out no narrower than 75.
        JTextField field = GUIUtil.setMinimumWidth(new JTextField(), 75);
        JPanel row = new JPanel(LetterLayout.leftAlignedRow().setSpacing(10));
        row.add(field);
        row.setSize(300, 40);
        row.doLayout();
        assertEquals(75, field.getWidth());
    }

    @Test
    public void setMinimumWidthAndHeightReturnTheComponent() {
        JScrollPane pane = new JScrollPane();
        // The height is read first so the next assert can show that setting the width leaves it
        // unchanged.
        int height = pane.getMinimumSize().height;
        assertSame(pane, GUIUtil.setMinimumWidth(pane, 300));
        assertEquals(new Dimension(300, height), pane.getMinimumSize());
        // Setting the height afterwards keeps the width of 300 set before.
        assertSame(pane, GUIUtil.setMinimumHeight(pane, 150));
        assertEquals(new Dimension(300, 150), pane.getMinimumSize());
    }

    @Test(timeout = 20000)
    public void popupMenuHelperShowsTheMenuFillMenuFills() throws Exception {
        final JPanel panel = box(200, 100);
        // Collects every point fillMenu is called with, across all clicks.
        final List<Point> points = new ArrayList<Point>();
        // A one-element array lets the anonymous subclass hand back the menu it was given, since
        // the locals it captures must be final.
        final JPopupMenu[] menus = new JPopupMenu[1];
        new PopupMenuHelper() {
            protected void fillMenu(JPopupMenu menu, Point p) {
                points.add(p);
                menus[0] = menu;
                // Only clicks right of x = 50 get an item, so the click at (10,10) leaves the menu
                // empty and it must stay hidden.
                if (p.x > 50) menu.add(new JMenuItem("Run"));
            }
        }.install(panel);
        final JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.pack();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.setVisible(true);
                click(panel, 10, 10, true); // nothing to offer: no menu
                assertFalse(menus[0].isVisible());
                // A press that is not a popup trigger must not call fillMenu at all, which is why
                // points ends with two entries and not three.
                click(panel, 60, 20, false); // not a popup trigger
                click(panel, 70, 30, true);
                assertTrue(menus[0].isVisible());
                assertEquals(1, menus[0].getComponentCount());
                menus[0].setVisible(false);
                frame.dispose();
            }
        });
        // The two calls came from the triggers at (10,10) and (70,30); the plain press at (60,20)
        // made none.
        assertEquals(2, points.size());
        assertEquals(new Point(70, 30), points.get(1));
    }

    /**
     * Sends a right-button press straight to the panel. The flag says whether the event counts as
     * a popup trigger, and the calls above vary only that flag while the button stays the same.
     */
    private static void click(JPanel panel, int x, int y, boolean popupTrigger) {
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                x, y, 1, popupTrigger, MouseEvent.BUTTON3));
    }
}
