package prophecy.joe.joe09;

import prophecy.common.sound.Sound;

/** Hears of each word the WordRecorder keeps. */
public interface WordRecorderListener {
    /** Called on the recorder's thread. */
    void wordRecorded(Sound sound);
}
