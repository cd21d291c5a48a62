/*
 * Connects a Joe07Server to the robot, then touches the robot's back and then its chin, and
 * watches the tail and the head.
 */
package prophecy.joe.joe07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import prophecy.joe.AiboTestUtil;

/** Joe07, "Pet me": petted on the back it wags its tail, on the chin it nods; untouched it does nothing. */
public class Joe07Test {
    private AiboStandIn robot;
    private Joe07Server server;

    @Before
    public void setUp() throws Exception {
        robot = AiboTestUtil.startRobot();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) javax.swing.SwingUtilities.invokeAndWait(() -> server.retire());
        robot.stop();
    }

    @Test(timeout = 20000)
    public void answersBeingPetted() throws Exception {
        server = new Joe07Server();
        server.setQuickConnect(true);
        server.connect();
        assertTrue(AiboTestUtil.waitFor(5000, () -> server.getStateDescription().startsWith("connected")));
        // The robot is left untouched for 600 ms first, so any movement before a touch would show
        // as a non-zero value here.
        Thread.sleep(600);
        assertEquals(0, robot.get("tailPan"), 0);
        assertEquals(0, robot.get("headTilt"), 0);
        robot.touch("back", 0.5);
        assertTrue(AiboTestUtil.waitFor(3000, () -> robot.get("tailPan") != 0));
        // A touch on the back moves only the tail, not the head.
        assertEquals(0, robot.get("headTilt"), 0);
        robot.touch("chin", 0.5);
        assertTrue(AiboTestUtil.waitFor(5000, () -> robot.get("headTilt") != 0));
    }
}
