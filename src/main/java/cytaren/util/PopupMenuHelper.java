package cytaren.util;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Context menu on right click: builds a fresh menu each time, lets fillMenu fill it for the point
 * clicked, and shows it unless it stayed empty.
 */
public abstract class PopupMenuHelper extends MouseAdapter {
    public void install(JComponent component) {
        component.addMouseListener(this);
    }

    protected abstract void fillMenu(JPopupMenu menu, Point p);

    /**
     * Press and release are both checked because which one is the popup trigger differs between
     * platforms.
     */
    public void mousePressed(MouseEvent e) {
        popup(e);
    }

    public void mouseReleased(MouseEvent e) {
        popup(e);
    }

    private void popup(MouseEvent e) {
        if (!e.isPopupTrigger()) return;
        // A new menu each time, so items from earlier clicks never pile up.
        JPopupMenu menu = new JPopupMenu();
        fillMenu(menu, e.getPoint());
        // Nothing is shown when fillMenu added no items.
        if (menu.getComponentCount() != 0)
            menu.show(e.getComponent(), e.getX(), e.getY());
    }
}
