package prophecy.joe.joe06;

import java.io.File;

import liburbi.UClient;

import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;
import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe01.Head;

/**
 * The Aibo as the Joes use it: with its head, its tail, and sounds made on this machine.
 */
public class Aibo06 extends Aibo {
    /**
     * Field initializers run after super(client), so the Head gets an Aibo that is already
     * connected.
     */
    private Head head = new Head(this);

    public Aibo06(UClient client) {
        super(client);
    }

    public Head getHead() {
        return head;
    }

    /** Plays the sound on the robot's speaker (through temp/aibo06.wav) and moves the mouth. */
    public void playSoundAndMoveMouth(Sound sound) {
        new File("temp").mkdirs();
        // The same file is used on every call. Its bytes are read before playSoundAndMoveMouth
        // returns, so the next call may overwrite it.
        File wav = new File("temp/aibo06.wav");
        SoundUtil.save(sound, wav.getPath());
        playSoundAndMoveMouth(wav);
    }

    /** Wags the tail from side to side, times times; returns when done. */
    public void wagTail(int times) {
        for (int i = 0; i < times; i++) {
            send("tailPan.val = 40 time:200;");
            sleep(200);
            send("tailPan.val = -40 time:200;");
            sleep(200);
        }
        // Ends with the tail in the middle.
        send("tailPan.val = 0 time:200;");
    }
}
