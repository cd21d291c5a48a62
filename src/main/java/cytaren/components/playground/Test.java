/*
 * Boots a demo setup of window-based components. main builds a Test on a vat named "main". The
 * constructor first pushes an event queue that logs every AWT event, then creates a Motherboard
 * whose vats start and stop on demand. It then registers the shared services, wires the editor and
 * runs a connect script for the launchpad. startServices must come first, because the later steps
 * connect to the window service object and to the names "windowService" and
 * "motherboardManagement" that it registers.
 */
package cytaren.components.playground;

import cytaren.components.ConnectScript;
import cytaren.components.Motherboard;
import cytaren.vats.Vat;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class Test {

    /**
     * Created once in the constructor; every start method registers or connects through it.
     */
    private Motherboard motherboard;

    /**
     * Kept as an object, not only registered by name, because startEditor connects this instance
     * directly.
     */
    private CWindowService windowService;

    public static void main(String[] args) {
        // Motherboard.execute listens to promises, which a vat allows only from a vat's thread.
        new Vat("main").enqueue(new Runnable() {
            public void run() {
                new Test();
            }
        });
    }

    Test() {
        // Pushing a queue subclass sends every later AWT event through dispatchEvent below, so
        // each one is logged before it is handled.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                // A null source prints as "null", and findWindow then yields null, printed as
                // "window: null".
                System.out.println(event.getClass().getName()+" source: "+(event.getSource()==null ? "null" : event.getSource().getClass().getName())+", window: "+findWindow(event));
                // Without this delegation events would be logged but never dispatched, and the UI
                // would stop responding.
                super.dispatchEvent(event);
            }
        });
        // Overrides vat creation so that each vat this motherboard makes starts when it gets work
        // and stops when idle.
        motherboard = new Motherboard() {
            @Override
            protected Vat newVat(String name) {
                Vat vat = new Vat(name);
                vat.setStartOnDemand(true);
                vat.setStopOnDemand(true);
                return vat;
            }
        };
        startServices();
        startEditor();
        startLaunchpad();
    }

    private void startServices() {
        windowService = new CWindowService();
        motherboard.registerComponent("windowService", windowService);
        // Registers the motherboard's own management component under the name the connect scripts
        // ask for.
        motherboard.registerComponent("motherboardManagement", motherboard.getManagementComponent());
    }

    private void startEditor() {
        CEditor editor = new CEditor();
        CStorage storage = new CStorage();
        // Both services are connected to the editor before it is registered and init is called on
        // it.
        motherboard.connect(windowService, "DEFAULT", editor, "windowService");
        motherboard.connect(storage, "DEFAULT", editor, "storage");
        motherboard.registerComponent(editor).init();
    }

    /**
     * Runs the same two connections as startLaunchpad, but for CTaskManager.
     */
    private void startTaskManager() {
        try {
            motherboard.execute(new ConnectScript(CTaskManager.class,
                    new ConnectScript.Connection("windowService", "windowService", "DEFAULT"),
                    new ConnectScript.Connection("motherboardManagement", "motherboardManagement", "DEFAULT")
            ));
        } catch (Exception ex) {
            // Wraps any checked failure from execute, so it escapes the constructor as an
            // unchecked exception.
            throw new RuntimeException(ex);
        }
    }

    private void startLaunchpad() {
        try {
            motherboard.execute(new ConnectScript(CLaunchpad.class,
                    new ConnectScript.Connection("windowService", "windowService", "DEFAULT"),
                    new ConnectScript.Connection("motherboardManagement", "motherboardManagement", "DEFAULT")
            ));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Finds the window of an event's source: the source itself if it is a Window, or the enclosing
     * window if it is a Component; SwingUtilities gives null for a component that is in no window,
     * and any other source gives null.
     */
    private static Window findWindow(AWTEvent event) {
        Object source = event.getSource();
        if (source instanceof Window) {
            return (Window) source;
        } else if (source instanceof Component) {
            return SwingUtilities.windowForComponent((Component) source);
        } else {
            return null;
        }
    }

}
