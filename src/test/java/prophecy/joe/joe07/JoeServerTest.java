/*
 * Starts a Joe07Server the way the start menu does, finds its UrbiConfigDialog among the open
 * windows, and then either clicks OK or disposes the dialog. Each test retires the server on the
 * Swing thread and stops the robot.
 */
package prophecy.joe.joe07;

import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import prophecy.joe.AiboTestUtil;
import prophecy.joe.joe08.UrbiConfigDialog;

/** As the start menu starts a Joe: the configuration dialog's Connect connects, its Cancel retires the application. */
public class JoeServerTest {
    private AiboStandIn robot;
    private Joe07Server server;

    @Before
    public void setUp() throws Exception {
        robot = AiboTestUtil.startRobot();
    }

    @After
    public void tearDown() throws Exception {
        // Retired on the event thread, because the server owns Swing windows.
        SwingUtilities.invokeAndWait(() -> server.retire());
        robot.stop();
    }

    @Test(timeout = 20000)
    public void connectThroughTheDialog() throws Exception {
        server = new Joe07Server();
        server.start();
        UrbiConfigDialog dialog = waitForDialog();
        // OK connects to the address in the dialog, which startRobot set to the robot's port.
        SwingUtilities.invokeAndWait(() -> dialog.getOKButton().doClick());
        assertTrue(AiboTestUtil.waitFor(8000, () -> server.getStateDescription().startsWith("connected")));
    }

    @Test(timeout = 20000)
    public void cancelRetires() throws Exception {
        server = new Joe07Server();
        server.start();
        UrbiConfigDialog dialog = waitForDialog();
        // Closing the dialog without OK counts as Cancel and retires the server.
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
        assertTrue(AiboTestUtil.waitFor(3000, () -> server.isRetired()));
    }

    /**
     * Polls all windows for up to 5 s for a visible UrbiConfigDialog; it returns null if none
     * appears, because the result of waitFor is not checked.
     */
    private static UrbiConfigDialog waitForDialog() throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        final UrbiConfigDialog[] found = new UrbiConfigDialog[1];
        AiboTestUtil.waitFor(5000, () -> {
            for (Window w : Window.getWindows()) if (w instanceof UrbiConfigDialog && w.isVisible()) found[0] = (UrbiConfigDialog) w;
            return found[0] != null;
        });
        return found[0];
    }
}
