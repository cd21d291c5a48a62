/*
 * Draws a Histogram as a bar chart with one black bar per section, showing either the raw values
 * or running totals when cumulative is set. setHistogram repaints at once, while setCumulative
 * only takes effect at the next render.
 */
package prophecy.video.v09;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import prophecy.common.Surface;
import prophecy.video.v03.Histogram;

public class HistogramSurface extends Surface {

    private Histogram histogram;
    private boolean cumulative;

    public HistogramSurface(Histogram histogram) {
        this.histogram = histogram;
        setMinimumSize(new Dimension(150, 150));
    }

    public void render(int w, int h, Graphics2D g) {
        g.setColor(Color.black);
        int sections = histogram.getSections();
        // Cumulative bars are scaled by the total so the last bar reaches full height; otherwise
        // the tallest section fills the height.
        double scale = cumulative ? histogram.getSum() : histogram.getMaxValue();
        double sum = 0;
        for (int i=0; i<sections; i++) {
            double value = histogram.getData(i);
            sum += value;
            if (cumulative) value = sum;
            // Example: h = 150 and a value of half the scale give y = 75, so the bar fills the
            // lower half.
            int y = (int) (h - h * value / scale);
            // Integer division spreads the sections across the width, e.g. w = 150 with 10
            // sections gives bars 15 pixels wide.
            int x1 = i * w / sections;
            int x2 = (i + 1) * w / sections;
            g.setColor(Color.black);
            g.fillRect(x1, y, x2 - x1, h - y);
        }
    }

    public void setHistogram(Histogram histogram) {
        this.histogram = histogram;
        repaint();
    }

    public boolean isCumulative() {
        return cumulative;
    }

    public void setCumulative(boolean cumulative) {
        this.cumulative = cumulative;
    }

}
