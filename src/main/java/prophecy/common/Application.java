package prophecy.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A program that the start menu (or a main) starts and retires. Listeners hear of every change of
 * state on the Swing thread. The main application takes the VM down when it retires, and closing an
 * application's final frame retires it.
 */
public class Application {
    /** the process's main application; the first one to ask becomes it */
    private static Application mainApplication;

    private String name;
    /**
     * Stays "new" until start() runs or a final frame is shown.
     */
    private String state = "new";
    private boolean retired;
    private JFrame finalFrame;
    /**
     * Copy-on-write, so listeners can be added or removed from any thread while fireChanged loops
     * over them.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

    public Application() {
    }

    public Application(String name) {
        this.name = name;
    }

    /** Most applications build their UI in the constructor, so the default only records the state. */
    public void start() {
        setStateDescription("running");
    }

    /**
     * Subclasses release their resources first and call this last. Disposes the final frame; if this
     * is the main application, the VM ends.
     */
    public void retire() {
        // The flag is checked and set under the lock, so only the first of several concurrent
        // callers goes on; later calls return at once.
        synchronized (this) {
            if (retired) return;
            retired = true;
        }
        // Listeners hear of "retired" before the frame goes and the VM may end.
        setStateDescription("retired");
        // Disposing fires windowClosed, which finds the application already retired and does
        // nothing.
        if (finalFrame != null) finalFrame.dispose();
        // Ends the process, so no code after retire() runs in the main application.
        if (isMainApplication()) System.exit(0);
    }

    public synchronized boolean isRetired() {
        return retired;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public synchronized String getStateDescription() {
        return state;
    }

    protected void setStateDescription(String state) {
        synchronized (this) {
            // Listeners are fired outside the lock, so they never wait on it.
            this.state = state;
        }
        fireChanged();
    }

    /** Tells every listener, on the Swing thread. */
    protected void fireChanged() {
        Runnable notify = new Runnable() {
            public void run() {
                for (Runnable listener : listeners) listener.run();
            }
        };
        // Already on the Swing thread, listeners run at once. Elsewhere they are queued, so they
        // may run after a later state change.
        if (SwingUtilities.isEventDispatchThread()) notify.run();
        else SwingUtilities.invokeLater(notify);
    }

    /**
     * Makes this the process's main application: the VM ends when it retires. Only the first caller
     * becomes it, so a main started from the menu does not take the menu down.
     */
    public void asMainApplication() {
        synchronized (Application.class) {
            if (mainApplication == null) mainApplication = this;
        }
    }

    public boolean isMainApplication() {
        synchronized (Application.class) {
            return mainApplication == this;
        }
    }

    /** Whether a main application (the start menu, say) runs in this process. */
    public static boolean hasMainApplication() {
        synchronized (Application.class) {
            // A retired main application no longer counts.
            return mainApplication != null && !mainApplication.isRetired();
        }
    }

    /** Shows the frame; closing it retires the application. */
    public JFrame showFinalFrame(JFrame frame) {
        finalFrame = frame;
        // Disposing on close makes windowClosed fire, and that retires the application.
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                if (!isRetired()) retire();
            }
        });
        frame.setVisible(true);
        // Only moves from "new" to "running"; a state that start() or a subclass has set stays.
        if (!isRetired() && "new".equals(getStateDescription())) setStateDescription("running");
        return frame;
    }

    public JFrame getFinalFrame() {
        return finalFrame;
    }

    public String getName() {
        // Falls back to the class's simple name when no name was given.
        return name != null ? name : getClass().getSimpleName();
    }

    public String toString() {
        return getName();
    }
}
