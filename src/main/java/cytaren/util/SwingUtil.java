package cytaren.util;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

/** Swing odds and ends. */
public class SwingUtil {
    /** The component gets the keyboard focus once its window is shown. */
    public static void focusOnOpen(final JComponent component) {
        component.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && component.isShowing()) {
                    // Removed first, so focus is asked for only on the first showing.
                    component.removeHierarchyListener(this);
                    // requestFocusInWindow has effect only once the component is showing.
                    component.requestFocusInWindow();
                }
            }
        });
    }
}
