/*
 * Grows rectangles of even colour from seed points, for display only; stationSpotted returns
 * false. Each 1x1 seed on an 8-pixel grid goes through 30 rounds. In each round it becomes
 * whichever in-bounds candidate scores best: itself, or a one-pixel extension to the right, down,
 * left or up. Quality rewards size and penalises colour spread, so growth goes on only while the
 * added size outweighs the added unevenness. The finished rectangles are kept in rects, and the
 * surface outlines them in a colour that tracks each one's deviation.
 */
package prophecy.e.e04;

import cytaren.util.GUIUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFrame;

import prophecy.common.Prophecy;
import prophecy.common.Surface;
import prophecy.common.image.ImageSet;
import prophecy.common.image.PixelUtil;
import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;

public class Rects implements StationSpotter {
    //---------------------------------------------------------------------
    private static final double sizeBias = 0.01;
    /**
     * One pixel of growth at most per round, so w+h can grow by at most 30 over its seed.
     */
    private static final int iterations = 30;

    //---------------------------------------------------------------------
    class Rect {
        int x, y, w, h;

        public Rect(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        /**
         * Reads the outer image. The right and bottom edges are exclusive, so x+w may equal the
         * width.
         */
        public boolean legit() {
            return x>=0 && y>=0 && x+w<=image.getWidth() && y+h<=image.getHeight();
        }

        public double getQuality() {
            double sum = getColorDeviation();
            return (w+h)*sizeBias - sum;
        }

        /**
         * The average is taken first, then the root of the summed squared differences is divided
         * by the pixel count. For n pixels that each differ by v, this gives sqrt(n·v)/n =
         * sqrt(v/n), so a larger rect with the same spread reports a smaller deviation.
         */
        public double getColorDeviation() {
            Collection<RGB> pixels = getPixels();
            RGB squareColor = PixelUtil.getAverage(pixels);
            double sum = 0;
            for (RGB pixel: pixels) sum += PixelUtil.getSquaredDiff(pixel, squareColor);
            sum = Math.sqrt(sum) / pixels.size();
            return sum;
        }

        private Collection<RGB> getPixels() {
            ArrayList<RGB> pixels = new ArrayList<RGB>();
            // Row-major walk that yields w*h pixels.
            for (int yy=y; yy<y+h; yy++) for (int xx=x; xx<x+w; xx++) {
                pixels.add(image.getRGB(xx, yy));
            }
            return pixels;
        }

    }

    //---------------------------------------------------------------------
    final int xstep = 8, ystep = 8;
    RGBImage image;
    ArrayList<Rect> rects;

    //---------------------------------------------------------------------
    @Override
    public boolean stationSpotted(RGBImage image) {
        this.image = image;
        rects = new ArrayList<Rect>();
        // Seeds start at 8 and stop before the size minus 8, leaving an 8-pixel margin. For a
        // width of 100, x runs 8, 16, …, 88.
        for (int y=8; y<image.getHeight()-8; y+=ystep) {
            for (int x=8; x<image.getWidth()-8; x+=xstep) {
                Rect rect = new Rect(x, y, 1, 1);
                rect = adjust(rect);
                if (rect != null) rects.add(rect);
            }
        }
        return false;
    }

    /**
     * The left and up candidates move the origin back one pixel while growing by one, so the
     * opposite edge stays fixed. Because s itself is a candidate, a round with no better extension
     * keeps s unchanged. Null arises only when no candidate is in bounds.
     */
    private Rect adjust(Rect s) {
        for (int i=0; i<iterations; i++) {
            Prioritizer<Rect> prioritizer = new Prioritizer<Rect>();
            addIfLegit(prioritizer, s);
            addIfLegit(prioritizer, new Rect(s.x, s.y, s.w+1, s.h));
            addIfLegit(prioritizer, new Rect(s.x, s.y, s.w, s.h+1));
            addIfLegit(prioritizer, new Rect(s.x-1, s.y, s.w+1, s.h));
            addIfLegit(prioritizer, new Rect(s.x, s.y-1, s.w, s.h+1));
            s = prioritizer.getBest();
            if (s == null) return s;
        }
        return s;
    }

    /**
     * Out-of-bounds candidates are never scored, so getPixels only reads inside the image.
     */
    private void addIfLegit(Prioritizer<Rect> prioritizer, Rect rect) {
       if (rect.legit()) {
            prioritizer.add(rect, rect.getQuality());
       }
    }

    //---------------------------------------------------------------------
    //for instructive purposes, a surface to see what's going on
    public Surface getSurface() {
        final int zoom = 2;
        return new Surface() {
            @Override public void render(int width, int height, Graphics2D g2) {
                // The scale applies to both the image and the outlines, which keeps them aligned.
                g2.setTransform(AffineTransform.getScaleInstance(zoom, zoom));
                if (image!=null) {
                    g2.drawImage(image.getBufferedImage(), 0, 0, image.getWidth(), image.getHeight(), null);
                }
                if (rects!=null) {
                    for (Rect rect: rects) {
                        // The deviation is scaled by 1000 and used as the weight for blending
                        // yellow with blue.
                        double deviation = 1000*rect.getColorDeviation();
                        g2.setColor(PixelUtil.blend(new RGB(Color.yellow), new RGB(Color.blue), deviation).getColor());
                        g2.drawRect(rect.x, rect.y, rect.w, rect.h);
                    }
                }
            }
        };
    }

    /**
     * Runs the spotter on image 1 of the set and shows the grown rectangles in a window.
     */
    public static void main(String[] args) throws IOException {
        ImageSet images = new ImageSet(Prophecy.dataDir()+"aibopics", "bongo", "bongo_station", "bongo_station2");
        Rects instance = new Rects();
        instance.stationSpotted(images.getImage(1));

        JFrame frame = new JFrame("SpotTheStation");
        frame.setSize(820, 650);
        frame.getContentPane().add(instance.getSurface());
        GUIUtil.showMainFrame(frame);
    }
}
