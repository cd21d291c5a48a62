/*
 * Finds short, roughly vertical edges in an image and draws them over it. stationSpotted walks a
 * grid of start points and runs a fresh EdgeScanner at each one. Each start point is stored in the
 * edges list with the scanner's skew and deviation. The surface reads the same image and edges
 * fields, so it shows whatever the last stationSpotted call found. The answer is false for every
 * image.
 */
package prophecy.e.e04;

import cytaren.util.GUIUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;

import prophecy.common.Prophecy;
import prophecy.common.Surface;
import prophecy.common.image.ImageSet;
import prophecy.common.image.RGBImage;

public class ByEdges implements StationSpotter {
    //---------------------------------------------------------------------
    static class Edge {
        int x, y;
        float deviation;
        float skew;

        public Edge(int x, int y, float deviation, float skew) {
            this.x = x;
            this.y = y;
            this.deviation = deviation;
            this.skew = skew;
        }
    }

    //---------------------------------------------------------------------
    final int w=3, h=16;
    BufferedImage image;
    ArrayList<Edge> edges;

    @Override public boolean stationSpotted(RGBImage image) {
        this.image = image.getBufferedImage();
        edges = new ArrayList<Edge>();
        int xStep = w;

        // The scanner reads rows y through y+16, and the bound y < height-16 keeps the last of
        // those rows inside the image.
        for (int y=0; y<image.getHeight()-h; y+=h) {
            for (int x=19; x<image.getWidth()-w-h; x+=xStep) {
                EdgeScanner scanner = new EdgeScanner();
                scanner.scan(image, x, y, h, w);
                edges.add(new Edge(x, y, scanner.getDeviation(), scanner.getSkew()));
            }
        }
        return false;
    }

    //---------------------------------------------------------------------
    public Surface getSurface() {
        return new Surface() {
            @Override public void render(int width, int height, Graphics2D g2) {
                if (image!=null) {
                    g2.drawImage(image, 0, 0, null);
                }
                if (edges!=null) {
                    for (Edge edge: edges) {
                        // This local 8 shadows the field h, so each line shows the drift over 8
                        // rows: a skew of 0.5 ends 4 pixels to the right, 7 rows down.
                        int h = 8;
                        g2.setColor(Color.yellow);
                        g2.drawLine(edge.x, edge.y, (int) (edge.x + edge.skew * h), edge.y + h - 1);
                    }
                }

            }
        };
    }

    //---------------------------------------------------------------------
    public static void main(String[] args) throws IOException {
        ImageSet images = new ImageSet(Prophecy.dataDir()+"aibopics", "bongo", "bongo_station", "bongo_station2");
        ByEdges byEdges = new ByEdges();
        byEdges.stationSpotted(images.getImage(1));

        JFrame frame = new JFrame("SpotTheStation");
        frame.setSize(500, 500);
        frame.getContentPane().add(byEdges.getSurface());
        GUIUtil.showMainFrame(frame);

    }
}
