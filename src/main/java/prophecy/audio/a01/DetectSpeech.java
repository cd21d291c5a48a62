package prophecy.audio.a01;

import java.io.File;

import prophecy.common.Marker;
import prophecy.common.Prophecy;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

/** can a given sound fragment be determined as speech or not? */
public class DetectSpeech {

    public static void main(String[] args) {
        new DetectSpeech();
    }

    /**
     * Loads the sound and sets the speech markers; nothing further is done with them.
     */
    public DetectSpeech() {
        File file = new File(Prophecy.dataDir() + "audio/aibo.wav");

        Sound sound = SoundUtil.load(file);

        Marker speechStart = new Marker(1.59);
        Marker speechEnd = new Marker(2.21);

    }
}
