/*
 * Runs the Joe09 parrot against the robot's microphones: the words heard are saved to a per-day
 * directory, the head turns toward the louder side, and the sound is replayed on the speaker. The
 * files present beforehand are remembered, so tearDown deletes only the files the test created.
 */
package prophecy.joe.joe09;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import cytaren.util.StringUtil;
import prophecy.common.Prophecy;
import prophecy.joe.AiboTestUtil;

/** Joe09, the parrot: hears the words, keeps them, turns its head to them and echoes them on the robot's speaker. */
public class Joe09Test {
    private AiboStandIn robot;
    private Joe09Server server;
    /**
     * The day's directory, named by StringUtil.ymd().
     */
    private File dir = new File(Prophecy.memoryDir() + "joe09/words" + StringUtil.ymd());
    private Set<String> before = new HashSet<String>();

    @Before
    public void setUp() throws Exception {
        robot = AiboTestUtil.startRobot();
        // Files already there before the test, which must survive it.
        if (dir.isDirectory()) before.addAll(Arrays.asList(dir.list()));
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) javax.swing.SwingUtilities.invokeAndWait(() -> server.retire());
        robot.stop();
        for (File f : dir.listFiles()) if (!before.contains(f.getName())) f.delete();
    }

    @Test(timeout = 30000)
    public void parrotsTheWordsItHears() throws Exception {
        server = new Joe09Server();
        server.setQuickConnect(true);
        server.connect();
        assertTrue(AiboTestUtil.waitFor(20000, () -> robot.getSoundsPlayed().size() > 0));
        // At least one new word file was written.
        assertTrue(dir.list().length > before.size());
        assertNotEquals(0, robot.get("headPan"), 0);
        assertTrue(server.getStateDescription().startsWith("connected"));
    }

    @Test(timeout = 30000)
    public void turnsTheHeadToTheLouderSide() throws Exception {
        // 8000 frames a second, times 4 bytes a frame (two 16-bit channels), times 2 s, gives
        // 64000 bytes.
        byte[] pcm = new byte[8000 * 4 * 2]; // 2 s of 8 kHz stereo: a word of 0.5 s, louder on the right, in quiet
        // Frames 4000 to 7999 fill 0.5 s to 1 s with sound; all other frames stay silent.
        for (int i = 4000; i < 8000; i++) {
            short right = (short) (8000 * Math.sin(i * 0.3));
            // Each little-endian frame is left then right, and the left channel is a quarter of
            // the right.
            ByteBuffer.wrap(pcm, i * 4, 4).order(ByteOrder.LITTLE_ENDIAN).putShort((short) (right / 4)).putShort(right);
        }
        File wav = File.createTempFile("right", ".wav");
        wav.deleteOnExit();
        // 16000 frames is the 2 s buffer.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(8000, 16, 2, true, false), 16000),
                AudioFileFormat.Type.WAVE, wav);
        // The robot is restarted so that its microphones play this WAV.
        robot.stop();
        robot = AiboTestUtil.startRobot(wav);
        server = new Joe09Server();
        server.setQuickConnect(true);
        server.connect();
        assertTrue(AiboTestUtil.waitFor(20000, () -> robot.get("headPan") != 0));
        assertTrue(robot.get("headPan") < 0); // the Aibo's right
    }
}
