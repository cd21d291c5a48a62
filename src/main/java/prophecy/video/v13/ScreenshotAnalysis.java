/*
 * Keeps the current and previous capture, both shrunk to 256 pixels wide. Movement, dominant
 * colour and tile shapes are derived from them. The colour and tile results are computed on first
 * request and cached until the next newImage.
 */
package prophecy.video.v13;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;

public class ScreenshotAnalysis {

    private RGBImage image;
    private RGBImage lastImage;
    private RGB dominantColor;
    private TilesAnalysis tilesAnalysis;
    private int tileSize = 8;

    public void newImage(RGBImage image) {
        // Shrinking first keeps the compare and histogram small and gives consecutive captures of
        // one screen equal sizes.
        image = resizeImage(image);
        lastImage = this.image;
        this.image = image;
        // Clears the caches so the getters recompute for the new image.
        dominantColor = null;
        tilesAnalysis = null;
    }

    private RGBImage resizeImage(RGBImage image) {
        int newWidth = 256;
        return ImageProcessing.resizeToWidth(image, newWidth, new AvgPixelMixer());
    }

    public double getDifferencePercentage() {
        // The first image has no predecessor and counts as no movement.
        return lastImage == null ? 0 : ImageAnalysis.getDifferencePercentage(lastImage, image);
    }

    public RGB getDominantColor() {
        if (dominantColor == null) {
            // Eight levels per channel give 512 histogram bins.
            dominantColor = ImageAnalysis.getDominantColor(image, 8);
        }
        return dominantColor;
    }

    public TilesAnalysis getTilesAnalysis() {
        // Returns null before any image; otherwise builds one analysis per image from tiles of
        // tileSize pixels.
        if (tilesAnalysis == null && image != null) {
            tilesAnalysis = new TilesAnalysis(new Tiles(image, tileSize));
        }
        return tilesAnalysis;
    }

}
