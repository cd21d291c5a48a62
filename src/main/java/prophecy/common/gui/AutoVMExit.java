package prophecy.common.gui;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Ends the VM when the last window has been closed, even if other threads still run.
 */
public class AutoVMExit {
    private static boolean installed;

    /**
     * Synchronized with the flag, so repeated calls add only one listener.
     */
    public static synchronized void install() {
        if (installed) return;
        installed = true;
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent event) {
                int id = event.getID();
                // Both events are checked. A window hidden on closing gets only WINDOW_CLOSING,
                // while a disposed one also gets WINDOW_CLOSED.
                if (id == WindowEvent.WINDOW_CLOSED || id == WindowEvent.WINDOW_CLOSING) {
                    // after the window has been hidden or disposed
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // A window that ignores the close is still showing, so the VM stays
                            // up.
                            if (!anyWindowShowing()) System.exit(0);
                        }
                    });
                }
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    private static boolean anyWindowShowing() {
        // Hidden or disposed windows do not count, dialogs do.
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) return true;
        }
        return false;
    }
}
