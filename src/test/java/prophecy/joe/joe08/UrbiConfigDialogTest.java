/*
 * Opens the configuration dialog and drives its Test connection button through the Swing component
 * tree. The connection label reads Success against the robot's address and Timeout against a port
 * where nothing listens.
 */
package prophecy.joe.joe08;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import prophecy.joe.AiboTestUtil;
import prophecy.joe.joe01.UrbiUtil;

/** UrbiConfigDialog's "Test connection": success against the robot, timeout on a wrong address. */
public class UrbiConfigDialogTest {
    private AiboStandIn robot;
    private UrbiConfigDialog dialog;

    @Before
    public void setUp() throws Exception {
        robot = AiboTestUtil.startRobot();
    }

    @After
    public void tearDown() throws Exception {
        // The dialog is disposed on the event thread, after the robot has stopped.
        robot.stop();
        if (dialog != null) SwingUtilities.invokeAndWait(() -> dialog.dispose());
    }

    @Test(timeout = 20000)
    public void testConnection() throws Exception {
        int freePort;
        // The socket is closed again at once, leaving a port number on which nothing listens.
        try (ServerSocket s = new ServerSocket(0)) {
            freePort = s.getLocalPort();
        }
        SwingUtilities.invokeAndWait(() -> dialog = UrbiUtil.showConfigDialog("OK", null));
        assertTrue(connectionText(null, false).startsWith("Not tested yet"));
        // Clicking without typing tests the address already in the field, the robot's address.
        connectionText(null, true);
        assertTrue(AiboTestUtil.waitFor(3000, () -> connectionText(null, false).startsWith("Success")));
        connectionText("localhost:" + freePort, true);
        // The wait is 9 s, long enough for the connection attempt to run out.
        assertTrue(AiboTestUtil.waitFor(9000, () -> connectionText(null, false).startsWith("Timeout")));
    }

    /** Types the address into the field (if one is given), clicks "Test connection" if asked; returns the connection label's text. */
    private String connectionText(String address, boolean click) {
        // The component list is gathered once; typing, clicking and reading the label all happen
        // in a single invokeAndWait on the event thread.
        final List<Component> all = new ArrayList<Component>();
        collect(dialog.getContentPane(), all);
        final String[] text = new String[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                for (Component c : all) {
                    // Every text field gets the address.
                    if (address != null && c instanceof JTextField) ((JTextField) c).setText(address);
                    if (click && c instanceof JButton && ((JButton) c).getText().equals("Test connection")) ((JButton) c).doClick();
                }
                for (Component c : all) {
                    // The connection label is the one whose text starts with one of the four
                    // states; if several match, the last one wins.
                    if (c instanceof JLabel && ((JLabel) c).getText() != null && ((JLabel) c).getText().matches("(Not tested|Connecting|Success|Timeout).*")) text[0] = ((JLabel) c).getText();
                }
            });
        } catch (Exception e) {
            // Exceptions from invokeAndWait are rethrown unchecked, so the method can be used
            // inside waitFor's lambda.
            throw new RuntimeException(e);
        }
        return text[0];
    }

    /**
     * Depth-first: each component is added before its own children.
     */
    private static void collect(Container container, List<Component> all) {
        for (Component c : container.getComponents()) {
            all.add(c);
            if (c instanceof Container) collect((Container) c, all);
        }
    }
}
