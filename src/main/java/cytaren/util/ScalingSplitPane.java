package cytaren.util;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JSplitPane;

/**
 * A split pane that shares out its size in a proportion, also when resized. add() fills the first
 * side, then the second.
 */
public class ScalingSplitPane extends JSplitPane {
    /**
     * -1 means nothing pending; proportions lie in [0, 1].
     */
    private double pendingLocation = -1;

    public ScalingSplitPane(int orientation) {
        this(orientation, 0.5f);
    }

    public ScalingSplitPane(int orientation, float proportion) {
        super(orientation);
        // The resize weight keeps the proportion when the pane grows or shrinks later.
        setResizeWeight(proportion);
        pendingLocation = proportion;
        // The first resize gives the pane its size, and with it the pending location.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                applyPendingLocation();
            }
        });
    }

    /**
     * Puts the divider at the proportion as soon as the pane has a size (setDividerLocation with
     * a proportion does nothing useful before).
     */
    public void setDividerLocationLater(double proportion) {
        setResizeWeight(proportion);
        pendingLocation = proportion;
        applyPendingLocation();
    }

    private void applyPendingLocation() {
        // Without a size a proportion would be taken of 0, so it stays pending.
        if (pendingLocation < 0 || getWidth() == 0 || getHeight() == 0) return;
        setDividerLocation(pendingLocation);
        // Applied once; later sizes are left to the resize weight.
        pendingLocation = -1;
    }
}
