package cytaren.util;

import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The place for errors that are caught and not rethrown. Callable from any thread: prints the
 * stack trace, tells every listener and, in popup mode, shows a message box.
 */
public final class Errors {
    private static final List<ErrorListener> listeners = new CopyOnWriteArrayList<ErrorListener>();
    /**
     * Volatile, so a change made on any thread is seen by the next add.
     */
    private static volatile boolean popup;

    private Errors() {}

    public static void add(final Throwable error) {
        // Printed before any listener runs, so the trace shows even if a listener fails or blocks.
        error.printStackTrace();
        for (ErrorListener listener : listeners) {
            // Throwable is caught so one failing listener can't stop the rest or break the
            // reporting thread.
            try {
                listener.errorReported(error);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // No dialog without a display; otherwise it is shown later, on the event thread.
        if (popup && !GraphicsEnvironment.isHeadless()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(null, ObjectUtil.nice(error), "Error",
                            JOptionPane.ERROR_MESSAGE);
                }
            });
        }
    }

    /** Same as add. */
    public static void report(Throwable error) {
        add(error);
    }

    /** Turns message boxes for reported errors on or off. */
    public static void setPopup(boolean on) {
        popup = on;
    }

    public static void addListener(ErrorListener listener) {
        listeners.add(listener);
    }
}
