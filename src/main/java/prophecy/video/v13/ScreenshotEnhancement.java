package prophecy.video.v13;

import java.awt.Rectangle;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;

/** Make a screen shot more consistent and editable, by replacing
 * larger pieces by solid blocks.
 */
public class ScreenshotEnhancement {

    /** Divide the picture into larger blocks, and replace each
     * by a box in the block's dominant color, with a black border.
     */
    public static void paintDominantColorBoxes(
            RGBImage img, int blockSize, int tileSize) {

	// Only whole blocks are visited, so a strip narrower than blockSize at the right or bottom
	// edge keeps its pixels. With height 100 and blockSize 30, rows start at 0, 30 and 60, and
	// rows 90 to 99 stay unchanged.
	for (int ty=0; ty+blockSize<=img.getHeight(); ty+=blockSize) {
	    for (int tx=0; tx+blockSize<=img.getWidth(); tx+=blockSize) {
		RGBImage block = img.clip(new Rectangle(
		    tx, ty, blockSize, blockSize));
		RGB color = ImageAnalysis.getDominantColor(block, 8);
		// The box is tileSize wide, not blockSize, so it may leave part of a block unpainted or
		// spill into the next one. Painting the black square first and the colored one on top of
		// it leaves a one-pixel black border.
		ImageProcessing.fillRect(img, tx, ty, 
			tileSize, tileSize,
			new RGB(0.0));
		ImageProcessing.fillRect(img, tx+1, ty+1, 
			tileSize-2, tileSize-2,
			color);
	    }
	}
	
    }
    
}
