/*
 * Captures the robot's microphones through SoundIn into a RotatingSoundBuffer that passes on
 * fixed-length chunks, then checks the format and that chunks stop after stopCapture.
 */
package prophecy.joe.joe02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import aibostandin.AiboStandIn;
import prophecy.common.sound.Sound;
import prophecy.joe.AiboTestUtil;
import prophecy.joe.joe01.Aibo;

/** TestSound: the robot's microphones arrive as stereo sound, in chunks of the length asked for, until stopped. */
public class SoundInTest {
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
    public void chunksOfTheMicrophones() throws Exception {
        SoundIn soundIn = new SoundIn(new Aibo());
        // Chunks of 0.5 s: at 8000 Hz that is 4000 samples, as checked below.
        RotatingSoundBuffer buffer = new RotatingSoundBuffer(0.5);
        soundIn.addListener(buffer);
        // The listener is called from the capture side, so a copy-on-write list lets this thread
        // read it while chunks arrive.
        final List<Sound> chunks = new CopyOnWriteArrayList<Sound>();
        buffer.addListener(new SoundListener() {
            public void soundReceived(Sound sound) {
                chunks.add(sound);
            }
        });
        soundIn.startCapture();
        assertTrue(AiboTestUtil.waitFor(5000, () -> chunks.size() >= 2));
        soundIn.stopCapture();
        assertEquals(2, soundIn.getChannels());
        assertEquals(16, soundIn.getSampleSizeInBits());
        assertEquals(8000, chunks.get(0).getSampleRate(), 0);
        assertEquals(4000, chunks.get(0).getNumSamples());
        int count = chunks.size();
        // At 0.5 s per chunk, 1.2 s would bring two more; the count must not change.
        Thread.sleep(1200);
        assertEquals(count, chunks.size());
    }
}
