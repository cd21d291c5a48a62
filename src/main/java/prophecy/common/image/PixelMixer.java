/*
 * Computes one float value from a BWImage.
 */
package prophecy.common.image;

public interface PixelMixer {
    public float mix(BWImage image);
}
