/*
 * Finds the ball by cutting the image into mini-clip rectangles sized from clipSize and asking the
 * clip analyzer which clips show ball. It then averages the centres of the accepted clips. A point
 * is returned only when the share of accepted clips exceeds the threshold; otherwise the result is
 * null.
 */
package prophecy.e.e11;

import cytaren.util.Display;
import cytaren.util.Displayable;
import cytaren.util.StringUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import prophecy.common.Subset;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

/**
 * Stupidly implements BallLocator using a clip analyzer applied
 * to mini-clips cut from images.
 */
public class BallLocator1 implements BallLocator, Displayable {
  
    final int clipSize = 8;
    private final double threshold;
    private Subset<RGBImage> clipAnalyzer;

    public BallLocator1(Subset<RGBImage> clipAnalyzer, double threshold) {
        this.threshold = threshold;
        this.clipAnalyzer = clipAnalyzer;
    }

    @Override
    public Point locateBall(RGBImage image) {
        int pos = 0;
        int sumX = 0;
        int sumY = 0;
        List<Rectangle> clips = ImageProcessing.getMiniclipRects(image.getWidth(), image.getHeight(), clipSize, clipSize, clipSize, clipSize);
        for (Rectangle clip : clips) {
            if (clipAnalyzer.contains(image.clip(clip))) {
                pos++;
                // The clip centre uses integer division, so an 8-pixel-wide clip at x=16
                // contributes 20.
                sumX += clip.x + clip.width / 2;
                sumY += clip.y + clip.height / 2;
            }
        }
        // With 1000 clips and threshold 0.008, more than 8 clips, so at least 9, must be accepted.
        // With a non-negative threshold, pos is at least 1 whenever this passes, so the division
        // below cannot be by zero.
        if (pos > clips.size() * threshold) {
            // Integer division truncates the mean: accepted centres at x=4 and x=11 give 7.
            return new Point(sumX / pos, sumY / pos);
        }
        return null;
    }

    @Override
    public String toString() {
        return "BallLocator1 " + StringUtil.formatProbability(threshold, 1);
    }

    @Override
    public void display(Display display) {
        display.putnl("BallLocator1 threshold=" + threshold);
        display.put("clip analyzer: ").putnl(clipAnalyzer);
    }


}
