/*
 * Follows an edge down from a start column, one row at a time, moving at most one pixel left or
 * right per row. Afterwards the total drift and the average match cost over the rows followed can
 * be read back.
 */
package prophecy.e.e04;

import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;

/**
 * A simple class for scanning for edges
 */
public class EdgeScanner {
    //---------------------------------------------------------------------
    private RGBImage image;
    private float skew, deviation;

    //---------------------------------------------------------------------
    public void scan(RGBImage image, int startx, int starty, int lines, int width) {
        this.image = image;
        int x = startx;
        double totalDiffs = 0;
        // For each row, a strip of 2*width+1 pixels centred on x (7 pixels when width is 3) is
        // compared with the next row's strip shifted by -1, 0 or +1. x then follows the cheapest
        // shift. The strict < keeps the earliest of equal shifts. If every shift is out of bounds,
        // x stays put and the 100000000 start value is added to the total.
        for (int y=starty; y<starty+lines; y++) {
            int bestD = 0;
            double bestValue = 100000000;
            for (int d=-1; d<=1; d++) {
                if (x-width+d < 0 || x+width+d >= image.getWidth()) continue;
                double value = lineDiff(x-width, y, x-width+d, y+1, width*2+1);
                if (value < bestValue) {
                    bestValue = value;
                    bestD = d;
                }
            }
            x += bestD;
            totalDiffs += bestValue;
        }
        // Drift per row: following 16 rows and ending 4 pixels right of the start gives 0.25.
        skew = (float) (x-startx) / lines;
        deviation = (float) totalDiffs / lines;
    }

    private double lineDiff(int x1, int y1, int x2, int y2, int width) {
        double sum = 0;
        for (int x=0; x<width; x++) {
            sum += pixelDiff(image.getRGB(x1+x, y1), image.getRGB(x2+x, y2));
        }
        return sum;
    }

    private static double pixelDiff(RGB a, RGB b) {
        // Sum of squared channel differences, so 0 means the two pixels are identical.
        return square(a.r-b.r) + square(a.g-b.g) + square(a.b-b.b);
    }

    private static double square(double r) {
        return r*r;
    }

    //---------------------------------------------------------------------
    public float getSkew() {
        return skew;
    }

    public float getDeviation() {
        return deviation;
    }
}
