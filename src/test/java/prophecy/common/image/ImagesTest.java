/*
 * Checks RGB images built from packed 0xRRGGBB ints and grey images of float brightness: loading a
 * written PNG, pixel access, clipping past the edges, channel split and grey conversion. Then come
 * resizing, differences, threshold, brightening, hashing, borders and miniclip rectangles. Finally
 * image sets pair each PNG in a folder with an optional comment file of marked objects. The
 * temporary folder rule removes the files after each test.
 */
package prophecy.common.image;

import static org.junit.Assert.*;

import cytaren.util.Function;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import prophecy.video.v01.ImageMeta;

public class ImagesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 3x2: red, green, blue / black, white, grey 0x808080 */
    private static RGBImage sample() {
        // Pixels are row-major: the first three ints are row 0, the next three row 1.
        return new RGBImage(3, 2, new int[] {0xFF0000, 0x00FF00, 0x0000FF, 0, 0xFFFFFF, 0x808080});
    }

    private File writePng(String name, RGBImage image) throws Exception {
        File file = new File(folder.getRoot(), name);
        ImageIO.write(image.getBufferedImage(), "png", file);
        return file;
    }

    @Test
    public void loadClipChannelsAndConversions() throws Exception {
        RGBImage image = RGBImage.load(writePng("s.png", sample()).getPath());
        assertEquals(3, image.getWidth());
        assertEquals(0x00FF00, image.getIntPixel(1, 0));
        // Channel values are floats from 0 to 1, so pure blue is 0, 0, 1.
        assertEquals(new RGB(0, 0, 1f), image.getRGB(2, 0));
        assertEquals("808080", image.getPixel(2, 1).getHexString());

        // From x 1 with width 10, a 3-wide image keeps columns 1 and 2; y from -5 to 5 keeps both
        // rows, giving 2 by 2.
        RGBImage clip = image.clip(new Rectangle(1, -5, 10, 10)); // reaches over the edges
        assertEquals(2, clip.getWidth());
        assertEquals(2, clip.getHeight());
        // Clip pixel x 0, y 1 is source pixel x 1, y 1, the white one.
        assertEquals(0xFFFFFF, clip.getIntPixel(0, 1));

        assertEquals(1f, image.redChannel().getPixel(0, 0), 0);
        assertEquals(0f, image.greenChannel().getPixel(0, 0), 0);
        assertEquals(1f, image.blueChannel().getPixel(2, 0), 0);

        BWImage bw = image.toBW();
        // Grey is the mean of the channels: red gives (1+0+0)/3 = 1/3, white gives 1.
        assertEquals(1 / 3f, bw.getPixel(0, 0), 1e-6);
        assertEquals(1f, bw.getPixel(1, 1), 0);
        // Equal 0x80 channels average to themselves, so converting back gives the same grey.
        assertEquals(0x808080, bw.toRGB().getIntPixel(2, 1));
        // Two of four pixels at 1 average 0.5.
        assertEquals(0.5, new BWImage(2, 2, new float[] {0, 1, 0, 1}).averageBrightness(), 0);
        assertEquals(0.25f, new BWImage(4, 4, 0.25f).clip(1, 1, 2, 2).getPixel(1, 1), 0);
    }

    @Test
    public void processing() {
        RGBImage image = sample();
        BWImage bw = image.toBW();

        // Doubling 3 by 2 to 6 by 4 copies each source pixel into a 2 by 2 block, so x 4 to 5, y 2
        // to 3 all hold source pixel x 2, y 1.
        BWImage big = ImageProcessing.resize(bw, 6, 4); // blocks of 2x2
        assertEquals(bw.getPixel(2, 1), big.getPixel(5, 3), 0);
        assertEquals(bw.getPixel(2, 1), big.getPixel(4, 2), 0);
        // Shrinking 6 by 4 to 3 by 1 hands the mixer 2 by 4 blocks, each one source column over
        // both rows, so the average is that column's two-pixel mean.
        BWImage small = ImageProcessing.resize(big, 3, 1, new PixelMixer() {
            public float mix(BWImage block) { return (float) block.averageBrightness(); }
        });
        assertEquals((bw.getPixel(0, 0) + bw.getPixel(0, 1)) / 2, small.getPixel(0, 0), 1e-6);
        // Width 6 doubles the image and the height goes from 2 to 4; this mixer takes each block's
        // top-left pixel, so x 5, y 0 stays blue.
        RGBImage wide = ImageProcessing.resizeToWidth(image, 6, new RGBPixelMixer() {
            public RGB mix(RGBImage block) { return block.getPixel(0, 0); }
        });
        assertEquals(4, wide.getHeight());
        assertEquals(0x0000FF, wide.getIntPixel(5, 0));
        assertEquals(4, ImageProcessing.resize(image, 6, 4).getHeight());

        BWImage diff = ImageProcessing.diff(image, sample());
        assertEquals(0.0, diff.averageBrightness(), 0);
        // Red against green differs fully in two of three channels, giving 2/3; red against black
        // below differs in one, giving 1/3.
        assertEquals(2 / 3f, ImageProcessing.hdiff(image).getPixel(0, 0), 1e-6);  // red to green
        assertEquals(0f, ImageProcessing.hdiff(image).getPixel(2, 0), 0);         // last column
        assertEquals(1 / 3f, ImageProcessing.vdiff(image).getPixel(0, 0), 1e-6);  // red to black

        // Grey values are 1/3 for red, green and blue, 0 for black, 1 for white and about 0.502
        // for grey, so a 0.5 cut keeps only the last two.
        BWImage t = ImageProcessing.threshold(bw, 0.5);
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 1f, 1f), pixels(t));
        // Brightening multiplies and caps: 0.2 times 10 is 2, held at 1; green 0x10 times 16 is
        // 0x100, held at 0xFF.
        assertEquals(1f, ImageProcessing.brighten(new BWImage(1, 1, 0.2f), 10).getPixel(0, 0), 0);
        assertEquals(0x00FF00, ImageProcessing.brighten(new RGBImage(1, 1, new int[] {0x001000}), 16).getIntPixel(0, 0));
        assertEquals(0.25f, ImageProcessing.apply(new BWImage(1, 1, 0.5f), new Function<Float, Float>() {
            public Float get(Float p) { return p * p; }
        }).getPixel(0, 0), 0);

        assertEquals(ImageProcessing.hash(image), ImageProcessing.hash(sample()));
        RGBImage other = sample();
        // The rectangle from x 2, y 1 runs past the 3 by 2 image, so only that corner is painted
        // and the overflow is ignored without error.
        ImageProcessing.fillRect(other, 2, 1, 5, 5, new RGB(1.0));
        assertEquals(0xFFFFFF, other.getIntPixel(2, 1));
        // One changed pixel changes the hash, while equal images hashed equal above.
        assertTrue(ImageProcessing.hash(image) != ImageProcessing.hash(other));

        // Two pixels on each side widen 3 to 7 with white, 1, and move the pixel at 0, 0 to 2, 2.
        BWImage framed = ImageProcessing.addBorder(bw, 2);
        assertEquals(7, framed.getWidth());
        assertEquals(1f, framed.getPixel(0, 0), 0);
        assertEquals(bw.getPixel(0, 0), framed.getPixel(2, 2), 0);
        // In a 7 by 5 area, 4 by 4 clips stepped by 2 fit at x 0 and 2 (x 4 would end at 8), and
        // only at y 0 (y 2 would end at 6).
        assertEquals(Arrays.asList(new Rectangle(0, 0, 4, 4), new Rectangle(2, 0, 4, 4)),
                ImageProcessing.getMiniclipRects(7, 5, 4, 4, 2, 2));
    }

    /**
     * Reads row by row, matching the order of the expected lists.
     */
    private static java.util.List<Float> pixels(BWImage image) {
        java.util.List<Float> list = new java.util.ArrayList<Float>();
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                list.add(image.getPixel(x, y));
        return list;
    }

    @Test
    public void allImagesWithTheirMarkedObjects() throws Exception {
        String dir = folder.getRoot().getPath();
        // b is written before a, so the alphabetical order checked below does not come from write
        // order.
        writePng("b.png", sample());
        writePng("a.png", sample());
        ImageMeta meta = new ImageMeta("eye", Arrays.asList(new Rectangle(1, 0, 2, 1)));
        // The tree written at b's comment path marks one object on b, while a gets no comment
        // file.
        Files.write(ImageSet.commentFile(dir, "b").toPath(), meta.toTree().toString().getBytes("UTF-8"));

        ImageSet set = ImageSet.allImages(dir);
        assertEquals(2, set.size());
        assertEquals("a", set.getImages().get(0).name);
        // An image without a comment file gets an empty comment and no objects.
        assertEquals("", set.getImages().get(0).comment);
        assertTrue(new ImageMeta(set.getImages().get(0)).getObjects().isEmpty());
        ImageMeta.Object eye = new ImageMeta(set.getImages().get(1)).getObjects().get(0);
        assertEquals("eye", eye.name);
        assertEquals(new Rectangle(1, 0, 2, 1), eye.rect);
        assertEquals(2, new AllImages(dir).size());

        // The set must survive printing to tree text and rebuilding through treeToObject, compared
        // by the toString of its image lists.
        ImageSet again = (ImageSet) TreeUtil.treeToObject(Tree.parse(set.toTree().toString()));
        assertEquals(set.getImages().toString(), again.getImages().toString());
        // A set opened on one named image loads its pixels, and x 2, y 0 is blue.
        assertEquals(0x0000FF, new ImageSet(dir, "b").getImage(0).getIntPixel(2, 0));
    }
}
