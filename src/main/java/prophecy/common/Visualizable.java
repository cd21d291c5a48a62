package prophecy.common;

import javax.swing.JComponent;

/**
 * An object that can show itself; null when it has nothing to show.
 */
public interface Visualizable {
    /**
     * Callers must handle null, which means there is nothing to show.
     */
    JComponent visualize();
}
