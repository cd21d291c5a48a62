/*
 * Runs Naive2's corner search with a brightness threshold as the background test. It tries
 * thresholds from 0 upward in steps of 0.05 while below 1.0 and prints the object count for each.
 */
package prophecy.video.v08;

import cytaren.util.StringUtil;

import java.awt.Rectangle;
import java.util.List;

import prophecy.common.image.PixelUtil;
import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;
import prophecy.video.v06.ObjectDetector;

public class Naive3 extends ObjectDetector {

	@Override
	public List<Rectangle> findObjects(RGBImage image) {
		// Only the list from the last threshold tried is returned; the earlier ones are only
		// printed.
		List<Rectangle> objects = null;
		for (double threshold = 0; threshold < 1.0; threshold += 0.05) {
			objects = findObjectsForThreshold(image, threshold);
			System.out.println("threshold=" + StringUtil.formatDouble(threshold, 2) + ", objects: " + objects.size());
		}
		return objects;
	}

	
	public static List<Rectangle> findObjectsForThreshold(RGBImage image, final double threshold) {
		// Pixels whose brightness is at or above the threshold count as background.
		Naive2 naive2 = new Naive2() {
			public boolean isBackground(RGB pixel) {
				return PixelUtil.getBrightness(pixel) >= threshold;
			}
		};
		return naive2.findObjects(image);
	}

}
