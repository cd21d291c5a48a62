package prophecy.common;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;

import cytaren.util.GUIUtil;

/**
 * Frames around components and surfaces.
 */
public class SurfaceUtil {
    /** A surface has no size of its own, so a packed frame gets at least this much. */
    private static final Dimension minimumFrameSize = new Dimension(400, 300);

    /** A packed frame around the component, not shown yet. */
    public static JFrame makeFrame(String title, JComponent component) {
        // Unlike show, this does not enlarge the frame to the minimum size, so a small component
        // gets a small frame.
        return frame(title, component);
    }

    public static JFrame show(Component component) {
        // getSimpleName is empty for anonymous classes, so such a frame has an empty title.
        return show(component.getClass().getSimpleName(), component);
    }

    public static JFrame show(String title, Component component) {
        // The frame is packed first and then enlarged: a pack of 250 x 500 becomes 400 x 500.
        // Sizes are never reduced.
        return GUIUtil.showFrame(sized(frame(title, component)));
    }

    /** Closing this frame ends the VM. */
    public static JFrame showAsMain(String title, Component component) {
        return GUIUtil.showMainFrame(sized(frame(title, component)));
    }

    private static JFrame frame(String title, Component component) {
        JFrame frame = new JFrame(title);
        frame.getContentPane().add(component);
        // The frame is packed here so that sized compares against the component's preferred size,
        // not zero.
        frame.pack();
        return frame;
    }

    private static JFrame sized(JFrame frame) {
        // Each side is raised separately, only up to the minimum.
        frame.setSize(Math.max(frame.getWidth(), minimumFrameSize.width),
            Math.max(frame.getHeight(), minimumFrameSize.height));
        return frame;
    }
}
