/*
 * Drives the robot's head, mouth and speaker through Aibo, Head and MarySpeech, and reads back
 * from the robot the joint values and sounds it received. The robot is started before each test
 * and stopped after it.
 */
package prophecy.joe.joe02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import prophecy.joe.AiboTestUtil;
import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe01.Head;

/** TestHead and TestSpeech: the head moves within its range; speech and sound reach the speaker. */
public class HeadTest {
    private AiboStandIn robot;

    @Before
    public void setUp() throws Exception {
        robot = AiboTestUtil.startRobot();
    }

    @After
    public void tearDown() throws Exception {
        robot.stop();
    }

    @Test(timeout = 20000)
    public void headMovesWithinItsRange() throws Exception {
        Head head = new Head(new Aibo());
        head.normalPosition();
        head.randomMovement(2);
        double pan = robot.get("headPan"), tilt = robot.get("headTilt");
        // After random movement the head is off centre, within the pan and tilt limits.
        assertTrue(pan != 0 || tilt != 0);
        assertTrue(pan >= -Head.PAN_MAX && pan <= Head.PAN_MAX);
        assertTrue(tilt >= Head.TILT_MIN && tilt <= Head.TILT_MAX);
    }

    @Test(timeout = 20000)
    public void panTurnsTowardTheSideAndStopsAtTheEnd() throws Exception {
        Head head = new Head(new Aibo());
        head.normalPosition();
        head.panRelN(0.25, 0);
        // Pan is relative: +0.25 from 0 gives -0.25 * PAN_MAX, a positive argument turning to
        // negative pan values.
        assertTrue(AiboTestUtil.waitFor(2000, () -> robot.get("headPan") == -0.25 * Head.PAN_MAX));
        head.panRelN(1, 0);
        // From -0.25, +1 would reach -1.25, so the pan stops at -PAN_MAX.
        assertTrue(AiboTestUtil.waitFor(2000, () -> robot.get("headPan") == -Head.PAN_MAX));
        head.panRelN(-0.5, 0);
        // From -PAN_MAX, -0.5 moves back to -0.5 * PAN_MAX.
        assertTrue(AiboTestUtil.waitFor(2000, () -> robot.get("headPan") == -0.5 * Head.PAN_MAX));
    }

    @Test(timeout = 20000)
    public void soundReachesTheSpeakerWhileTheMouthMoves() throws Exception {
        File wav = new File("data/aibo/micro.wav");
        new Aibo().playSoundAndMoveMouth(wav);
        assertTrue(AiboTestUtil.waitFor(5000, () -> robot.get("mouth") != 0));
        assertEquals(1, robot.getSoundsPlayed().size());
        // The speaker receives the WAV file's bytes unchanged.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(wav.toPath()), robot.getSoundsPlayed().get(0)));
    }

    @Test(timeout = 20000)
    public void speechIsSaidByTheRobotWhereThereIsSpeech() throws Exception {
        MarySpeech speech = new MarySpeech(new Aibo());
        speech.say("Ooooh");
        // Whether speech is played depends on MarySpeech being connected. Without a connection,
        // nothing must reach the speaker within 300 ms.
        if (speech.isConnected()) {
            assertTrue(AiboTestUtil.waitFor(5000, () -> robot.getSoundsPlayed().size() == 1));
        } else {
            Thread.sleep(300);
            assertEquals(0, robot.getSoundsPlayed().size());
        }
    }
}
