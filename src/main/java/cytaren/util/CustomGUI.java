package cytaren.util;

import javax.swing.JFrame;

/** Gets a frame ready just before GUIUtil shows it; programs may subclass it to add their own touches. */
public class CustomGUI {
    /** A frame nobody gave a size gets its preferred size. */
    public void prepareForDisplay(JFrame frame) {
        // Either side at zero counts as never sized; a frame that has a size keeps it.
        if (frame.getWidth() == 0 || frame.getHeight() == 0)
            frame.pack();
    }
}
