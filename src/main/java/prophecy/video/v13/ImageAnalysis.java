/*
 * Two static image measures. One is the share of pixels that changed between two images. The other
 * is the most common colour after each channel is quantized into a few levels and counted in a
 * cube-shaped histogram.
 */
package prophecy.video.v13;

import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;

public class ImageAnalysis {

    private static int defaultDominantColorResolution = 8;

    /**
     * Counts exact packed-pixel mismatches over the old image's size, so newImage must be at least
     * as large. Example: 3 differing pixels out of 200 give 1.5. A zero-size image gives NaN.
     */
    public static double getDifferencePercentage(RGBImage oldImage, RGBImage newImage) {
        int differences = 0;
        int w = oldImage.getWidth();
        int h = oldImage.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (oldImage.getIntPixel(x, y) != newImage.getIntPixel(x, y)) {
                    differences++;
                }
            }
        }
        // The 100. makes the division floating point, so fractions of a percent survive.
        double percentage = differences * 100. / (w * h);
        return percentage;
    }

    public static RGB getDominantColor(RGBImage image) {
        return getDominantColor(image, defaultDominantColorResolution);
    }

    /**
     * Needs a resolution of 2 or more; the result divides by resolution - 1.
     */
    public static RGB getDominantColor(RGBImage image, int resolution) {
        int[] histogram = new int[resolution * resolution * resolution]; // histogram data
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                RGB pixel = image.getPixel(x, y);
                // Truncation: at resolution 8, a channel of 0.99 gives 6.93 and lands in level 6;
                // only exactly 1.0 reaches level 7.
                int r = (int) (pixel.r * (resolution - 1));
                int g = (int) (pixel.g * (resolution - 1));
                int b = (int) (pixel.b * (resolution - 1));
                histogram[b + resolution * (g + resolution * r)]++;
            }
        }
        int max = 0; // index of the most frequent histogram bin
        // Strict comparison keeps the lowest index on ties, and an all-empty histogram yields bin
        // 0.
        for (int i = 1; i < histogram.length; i++) {
            if (histogram[i] > histogram[max]) {
                max = i;
            }
        }
        // Unpack 3 RGB components from the histogram bin index
        float b = max % resolution;
        max /= resolution;
        float g = max % resolution;
        max /= resolution;
        float r = max;
        // Example: resolution 8 and bin 83 unpack to b 3, g 2, r 1, giving RGB(1/7, 2/7, 3/7).
        return new RGB(r / (resolution - 1), g / (resolution - 1), b / (resolution - 1));
    }

}
