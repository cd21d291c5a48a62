package prophecy.joe.joe01;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import liburbi.UClient;
import liburbi.call.UCallbackListener;

/**
 * The robot, reached through its URBI server.
 */
public class Aibo {
    protected UClient client;

    /** Connects to the robot at the default address (see UrbiUtil). */
    public Aibo() {
        try {
            // Uses the aibo.ip property, or localhost when it is not set.
            client = UrbiUtil.connect(UrbiUtil.getDefaultIP());
        } catch (IOException e) {
            throw new RuntimeException("Could not connect to Aibo at " + UrbiUtil.getDefaultIP(), e);
        }
    }

    public Aibo(UClient client) {
        this.client = client;
    }

    /** Sends URBI script. */
    public void send(String urbiScript) {
        client.send(urbiScript);
    }

    public void setCallback(UCallbackListener listener, String tag) {
        client.setCallback(listener, tag);
    }

    public void deleteCallback(String tag) {
        client.deleteCallback(tag);
    }

    /**
     * Plays the WAV file on the robot's speaker and opens and closes the mouth while it lasts.
     */
    public void playSoundAndMoveMouth(File wav) {
        try {
            byte[] data = Files.readAllBytes(wav.toPath());
            AudioFileFormat format = AudioSystem.getAudioFileFormat(wav);
            // 22050 frames at 11025 frames/s gives 2000 ms.
            final long ms = (long) (format.getFrameLength() * 1000 / format.getFormat().getFrameRate());
            // The whole file is sent as binary, with its byte count in the header.
            client.sendBin(data, "speaker.val = BIN " + data.length + " wav;");
            // The mouth moves on its own thread, so this method returns while the sound plays.
            new Thread("Aibo mouth") {
                public void run() {
                    moveMouth(ms);
                }
            }.start();
        } catch (Exception e) {
            // Wraps the checked I/O and audio format exceptions.
            throw new RuntimeException(e);
        }
    }

    /** Opens and closes the mouth for about ms milliseconds. */
    private void moveMouth(long ms) {
        // Each round takes 300 ms. For 1000 ms that is 4 rounds, or 1200 ms, so the mouth can run
        // up to 300 ms past the sound.
        for (long t = 0; t < ms; t += 300) {
            send("mouth.val = -40 time:150;");
            sleep(150);
            send("mouth.val = 0 time:150;");
            sleep(150);
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set; the sleep ends early and the caller carries on.
            Thread.currentThread().interrupt();
        }
    }
}
