package cytaren.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/** Runs a job on the Swing thread every so many milliseconds while a component is showing. */
public class SwingTimerHelper {
    private final Timer timer;

    public SwingTimerHelper(final Runnable runnable, int ms) {
        // A Swing Timer fires on the Swing thread, so the job may touch components.
        timer = new Timer(ms, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                runnable.run();
            }
        });
    }

    /**
     * update() is called on each tick.
     */
    public SwingTimerHelper(final Updatable updatable, int ms) {
        this(new Runnable() {
            public void run() {
                updatable.update();
            }
        }, ms);
    }

    /** The timer runs while the component is showing and stops when it is hidden or removed. */
    public void installOn(final JComponent component) {
        component.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // Only changes in showing count; other hierarchy events are ignored.
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
                    update(component);
            }
        });
        // Set once now, since a component already showing sends no event.
        update(component);
    }

    private void update(JComponent component) {
        if (component.isShowing())
            timer.start();
        else
            timer.stop();
    }
}
