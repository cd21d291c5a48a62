/*
 * Computes one RGB value from an RGBImage.
 */
package prophecy.common.image;

public interface RGBPixelMixer {
	public RGB mix(RGBImage image);
}
