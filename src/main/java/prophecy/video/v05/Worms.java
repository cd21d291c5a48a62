/*
 * Animates 50 random Worm paths over a Neighbors image. Each animation step discards the previous
 * worms and builds new ones, and render draws the image with the worms' squares shaded on top. The
 * Neighbors grid is computed once in main and reused for every step.
 */
package prophecy.video.v05;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

import prophecy.common.AnimatingSurface;
import prophecy.common.Prophecy;
import prophecy.common.SurfaceUtil;
import prophecy.common.image.RGBImage;

public class Worms extends AnimatingSurface
{
    private Neighbors neighbors;
    private ArrayList<Worm> worms = new ArrayList<Worm>();

    public Worms(Neighbors neighbors)
    {
        this.neighbors = neighbors;
    }

    public void step(int w, int h)
    {
        makeWorms();
    }

    private void makeWorms()
    {
        worms = new ArrayList<Worm>();
        for (int i = 0; i < 50; i++) {
            worms.add(new Worm(neighbors));
        }
    }

    /**
     * Worms do not depend on the surface size, so resizing needs no work here.
     */
    public void reset(int newwidth, int newheight)
    {
    }

    public void render(int w, int h, Graphics2D g)
    {
        g.drawImage(neighbors.getImage().getBufferedImage(), 0, 0, null);
        g.setColor(Color.black);
        // Half opacity lets the image show through the shading.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
        for (Worm worm : worms) {
            for (Rectangle segment : worm.getSegments()) {
                // Inset by 2 pixels on each side, so an 8-pixel square becomes a 4-pixel one and
                // adjacent segments stay visibly separate.
                g.fillRect(segment.x + 2, segment.y + 2, segment.width - 4, segment.height - 4);
            }
        }
    }

    public static void main(String[] args)
    {
        Neighbors neighbors = new Neighbors(RGBImage.load(
        Prophecy.dataDir() + "jazztracking/1.jpg"));

        Worms worms = new Worms(neighbors);

        SurfaceUtil.showAsMain("V05", worms);

        worms.start();
    }
}
