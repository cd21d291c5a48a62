package prophecy.joe.joe02;

import prophecy.common.sound.Sound;

/** Receives sound chunks, e.g. from a RotatingSoundBuffer.
 *
 */
public interface SoundListener {
    /**
     * Receives one finished mono chunk of fixed length.
     */
    void soundReceived(Sound sound);
}
