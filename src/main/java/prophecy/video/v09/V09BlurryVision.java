/*
 * Interactive demo that blurs a grayscale scan, thresholds the blur and counts the dark blobs that
 * are left. update runs the pipeline in a fixed order: a block blur using the slider factors, a
 * log-scaled histogram of the blur, a threshold taken from that histogram, and then BlobFinder.
 * The blob rectangles are drawn over the original image in bwSurface. Every slider change and
 * every newly loaded image calls update again.
 */
package prophecy.video.v09;

import cytaren.util.Function;
import cytaren.util.GUIUtil;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import prophecy.common.gui.Sheet;
import prophecy.common.gui.SheetApp;
import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.PixelMixer;
import prophecy.common.image.RGBImage;
import prophecy.video.v01.ImageMeta;
import prophecy.video.v01.ImageMetaSurface;
import prophecy.video.v03.Histogram;
import prophecy.video.v08.Naive3;

public class V09BlurryVision extends SheetApp {

    private final boolean showHistogram = false;
    private BWImage image;
    private ImageSurface originalSurface;
    private ImageSurface blurredSurface;
    private JSlider blurXSlider;
    private JSlider blurYSlider;
    private BWImage blurredImage;
    private HistogramSurface histogramSurface;
    private BWImage bwImage;
    private Histogram histogram;
    private ImageMetaSurface bwSurface;
    private JLabel blobsLabel;
    private JSlider brightnessSlider;

    public V09BlurryVision() {
        super("V09: Blurry Vision");

        sheet.getSheetLayout().setBorder(20);

        image = RGBImage.load("data/v07/typewriter.jpg").toBW();

        originalSurface = new ImageSurface(image);
        addBlueHeading("Original scan");
        sheet.addComponent(originalSurface);

        sheet.addButton("Load image...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                originalSurface.loadImage();
                // The loaded picture replaces image in grayscale, so the next update works on it.
                image = new RGBImage(originalSurface.getImage()).toBW();
                update();
            }
        });

        // Blur factors range from 0 to 30; makeBlurredImage_blocky raises 0 to 1.
        blurXSlider = makeSlider(20, 30);
        blurYSlider = makeSlider(8, 30);

        addBlueHeading("Blurred image");
        blurredSurface = new ImageSurface();
        sheet.addComponent(blurredSurface);
        sheet.addComponent(GUIUtil.withLabel("Horizontal blur", blurXSlider));
        sheet.addComponent(GUIUtil.withLabel("Vertical blur", blurYSlider));

        ChangeListener changeListener = new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                update();
            }
        };
        blurXSlider.addChangeListener(changeListener);
        blurYSlider.addChangeListener(changeListener);

        // Slider units are hundredths: the starting value 10 becomes a histogram fraction of 0.1
        // in BlockyBlur.
        brightnessSlider = makeSlider(10, 100);
        brightnessSlider.addChangeListener(changeListener);
        sheet.addComponent(GUIUtil.withLabel("Brightness", brightnessSlider));

        blobsLabel = addBlueHeading(" ");

        RGBImage dummyImage = new RGBImage(1, 1, new int[] {0});
        bwSurface = new ImageMetaSurface(dummyImage, new ImageMeta());
        sheet.addComponent(bwSurface);

        // Runs only after all sliders, surfaces and the label exist, since update reads or sets
        // each of them.
        update();
        showFrame();
    }

    private void update() {
        makeBlurredImage_blocky();
        blurredSurface.setImage(blurredImage);

        makeHistogram();
        if (histogramSurface != null) {
            histogramSurface.setHistogram(histogram);
        }

        // Must follow makeHistogram, because the threshold comes from the histogram just built
        // from the current blur.
        makeBWImage();
        List<Rectangle> blobs = findBlobs(bwImage);
        ImageMeta imageMeta = new ImageMeta("", blobs);
        // Blob rectangles sit over the unblurred image; the coordinates line up because BlockyBlur
        // scales the blur back to the original size.
        bwSurface.setImage(image);
        bwSurface.setMeta(imageMeta);

        // Example: 1 blob reads "1 thing found", and 3 blobs read "3 things found".
        blobsLabel.setText(blobs.size() + " thing" + (blobs.size() == 1 ? "" : "s") + " found");
    }

    private JSlider makeSlider(int initialValue, int max) {
        JSlider blurSlider = new JSlider(SwingConstants.HORIZONTAL, 0, max, initialValue);
        blurSlider.setMajorTickSpacing(5);
        blurSlider.setMinorTickSpacing(1);
        blurSlider.setPaintTicks(true);
        blurSlider.setPaintLabels(true);
        return blurSlider;
    }

    private void makeBWImage() {
        // The 0.8 fraction is applied to the log-mapped histogram, not to the raw values.
        double threshold = histogram.getThresholdBrightness(0.8);
        bwImage = ImageProcessing.threshold(blurredImage, threshold);
    }

    private Histogram makeHistogram() {
        histogram = new Histogram(blurredImage);
        histogram = histogram.map(new Function<Double, Double>() {
            // The log scale keeps large values from dominating: 100 maps to 2 and 1 maps to 0,
            // while 0 (where log10 gives negative infinity) is clamped to 0.
            public Double get(Double x) { return Math.max(0, Math.log10(x)); }
        });
        return histogram;
    }

    private List<Rectangle> findSquares(RGBImage image) {
        double threshold = 0.8;
        return Naive3.findObjectsForThreshold(image, threshold);
    }

    private List<Rectangle> findBlobs(BWImage image) {
        return new BlobFinder().findBlobs(image);
    }

    private void makeBlurredImage_blocky() {
        // Raising 0 to 1 avoids division by zero when BlockyBlur divides the image size by the
        // factors.
        int fX = Math.max(1, blurXSlider.getValue());
        int fY = Math.max(1, blurYSlider.getValue());
        blurredImage = BlockyBlur.blur(image, fX, fY, brightnessSlider.getValue() * 0.01);
    }

    private void makeBlurredImage_slow() {
        int fX = Math.max(1, blurXSlider.getValue());
        int fY = Math.max(1, blurYSlider.getValue());
        PixelMixer pixelMixer;
        // Blocks with fewer than 4 pixels use MinPixelMixer; larger ones use the histogram mixer
        // with a fixed 0.1 fraction.
        if (fX * fY < 4) {
            pixelMixer = new MinPixelMixer();
        } else {
            pixelMixer = new HistogramPixelMixer(0.1);
        }

        int w = image.getWidth();
        int h = image.getHeight();
        float[] pixels = new float[w * h];
        for (int y=0; y<h; y++) {
            for (int x=0; x<w; x++) {
                // Each output pixel mixes the window centred on it; with fX = 20, x = 50 covers x
                // from 40 to 59.
                Rectangle r = new Rectangle(x - fX / 2, y - fY / 2, fX, fY);
                pixels[y * w + x] = pixelMixer.mix(image.clip(r));
            }
        }

        blurredImage = new BWImage(w, h, pixels);
    }

    public static void main(String[] args) {
        new V09BlurryVision().asMainApplication();
    }

    public Sheet getSheet() {
        return sheet;
    }
}
