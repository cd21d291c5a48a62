package prophecy.joe.joe02;

/** Listener for the MusicDetector.
 *
 */
public interface BPMListener {
    /**
     * Called with the tempo, in beats per minute, found in one sound chunk.
     */
    void bpmDetected(double bpm);
}
