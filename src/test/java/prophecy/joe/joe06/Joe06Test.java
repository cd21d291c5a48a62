package prophecy.joe.joe06;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import prophecy.joe.AiboTestUtil;

/** Joe06, the ball tracker: the camera sees the ball right of the middle and above it, so the head turns right and up. */
public class Joe06Test {
    private AiboStandIn robot;
    private Joe06Server server;

    @Before
    public void setUp() throws Exception {
        robot = AiboTestUtil.startRobot();
    }

    @After
    public void tearDown() throws Exception {
        // retire() runs on the Swing event thread; server stays null if the test ended before
        // creating it.
        if (server != null) javax.swing.SwingUtilities.invokeAndWait(() -> server.retire());
        robot.stop();
    }

    @Test(timeout = 60000)
    public void headFollowsTheBall() throws Exception {
        server = new Joe06Server();
        server.setQuickConnect(true);
        server.connect();
        // Turning right and up shows as pan below -5 and tilt above 0.
        assertTrue(AiboTestUtil.waitFor(50000, () -> robot.get("headPan") < -5 && robot.get("headTilt") > 0));
    }
}
