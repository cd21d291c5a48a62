/*
 * Callback that SoundIn uses to pass each received block of audio samples on to a consumer.
 */
package prophecy.joe.joe02;

import org.tritonus.share.sampled.FloatSampleBuffer;

public interface AudioListener {
    void audioReceived(FloatSampleBuffer buffer);
}
