/*
 * Captures Aibo microphone audio for one minute. It prints a line for each five-second chunk and
 * each BPM estimate, and saves the chunks under temp. Two buffers receive the same SoundIn stream:
 * the test's own buffer and the one inside MusicDetector.
 */
package prophecy.joe.joe02;

import cytaren.util.MultiCoreUtil;

import prophecy.common.sound.Sound;
import prophecy.joe.joe01.Aibo;

public class TestSound {

    public static void main(String[] args) {
        Aibo aibo = new Aibo();

        SoundIn soundIn = new SoundIn(aibo);
        RotatingSoundBuffer buffer = new RotatingSoundBuffer(5);
        soundIn.addListener(buffer);
        buffer.addListener(new SoundListener() {
            public void soundReceived(Sound sound) {
                System.out.println("Sound received");
            }
        });

        MusicDetector musicDetector = new MusicDetector(soundIn);
        musicDetector.setSaveChunks(true);
        musicDetector.addListener(new BPMListener() {
            public void bpmDetected(double bpm) {
                System.out.println("bpm: "+bpm);
            }
        });

        soundIn.startCapture();
        long startTime = System.currentTimeMillis();
        // Detection runs only when work is polled, so the loop calls it every 100 ms until 60000
        // ms have passed.
        while (System.currentTimeMillis() < startTime + 60000L) {
            musicDetector.work();
            MultiCoreUtil.sleep(100);
        }
        soundIn.stopCapture();
    }
}
