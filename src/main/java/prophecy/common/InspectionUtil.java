/*
 * Opens the inspector frame on an object, shows a Visualizable in a frame of its own, and wraps
 * collections as InspectionNodes. It also makes the one-line, shortened text that the inspector
 * uses for labels and titles.
 */
package prophecy.common;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

/**
 * Opens the inspector on objects, and the texts it shows for them.
 */
public class InspectionUtil {
    private static final int maxTextLength = 100;

    /**
     * The title uses the shortened one-line text, so after the prefix it holds at most 100
     * characters plus the ellipsis.
     */
    public static JFrame inspect(Object o) {
        return inspect("Inspector: " + objectToString(o), o);
    }

    public static JFrame inspect(String title, Object o) {
        JFrame frame = new JFrame(title);
        frame.getContentPane().add(InspectionPanel.makeInspectionPanel(o));
        frame.setSize(800, 600);
        return GUIUtil.showFrame(frame);
    }

    /** One line of text, cut short if long. */
    public static String objectToString(Object o) {
        // An InspectionNode is labelled by its own name rather than its nice text; line breaks
        // then become spaces, so the label takes one line.
        String s = o instanceof InspectionNode ? ((InspectionNode) o).getName() : ObjectUtil.nice(o);
        s = s.replace('\n', ' ').replace('\r', ' ');
        // A text longer than maxTextLength keeps its first 100 characters plus "...": a
        // 150-character text becomes 103 characters, while one of exactly 100 stays whole.
        return s.length() > maxTextLength ? s.substring(0, maxTextLength) + "..." : s;
    }

    /** Shows what the object visualizes in a frame of the given size. */
    public static JFrame visualizeInFrame(Visualizable visualizable, Dimension size) {
        JComponent component = visualizable.visualize();
        JFrame frame = new JFrame(ObjectUtil.nice(visualizable));
        // A null component leaves the frame empty, but the frame is still shown at the given size.
        if (component != null) frame.getContentPane().add(component);
        frame.setSize(size);
        return GUIUtil.showFrame(frame);
    }

    public static List<InspectionNode> getNodeList(Collection<?> objects) {
        List<InspectionNode> nodes = new ArrayList<InspectionNode>();
        for (Object o : objects) nodes.add(new InspectionNode(o));
        return nodes;
    }
}
