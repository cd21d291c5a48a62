/*
 * Finds squares as axis-aligned rectangles of non-background pixels. A foreground pixel whose
 * left, upper and upper-left neighbours are background starts a rectangle, grown right along its
 * top row and then down its last column. Subclasses change the background test by overriding
 * isBackground(RGB).
 */
package prophecy.video.v08;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;
import prophecy.video.v06.ObjectDetector;

public class Naive2 extends ObjectDetector {

	/**
	 * Set only while findObjects runs and cleared in finally; the coordinate helpers read it.
	 */
	private RGBImage image;
	
	public List<Rectangle> findObjects(RGBImage image) {
		this.image = image;
		try {
			List<Rectangle> result = new ArrayList<Rectangle>();
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					if (isLeftUpperCorner(x, y)) {
						int x2 = x;
						int y2 = y;
						// For a 3x2 block with corner (5,5), x2 runs from 5 to 7 and y2 from 5 to
						// 6, giving the rectangle (5,5,3,2).
						while (!isBackground(x2+1,y2)) { x2++; }
						while (!isBackground(x2,y2+1)) { y2++; }
						// x2 and y2 are the last pixels inside, so a single pixel gives a 1x1
						// rectangle.
						result.add(new Rectangle(x, y, x2-x+1, y2-y+1));
					}
				}
			}
			return result;
		} finally {
			this.image = null;
		}
	}

	private boolean isLeftUpperCorner(int x, int y) {
		return
			isBackground(x-1,y) &&
			isBackground(x,y-1) &&
			isBackground(x-1,y-1) &&
			!isBackground(x,y);
	}

	private boolean isBackground(int x, int y) {
		// Positions outside the image count as background, so edge pixels can start rectangles and
		// growth stops at the border.
		if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) return true;
		return isBackground(image.getPixel(x, y));
	}
	
	public boolean isBackground(RGB pixel) {
		return pixel.r+pixel.g+pixel.b >= 2.8f;
	}
	
}
