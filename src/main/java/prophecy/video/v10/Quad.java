/*
 * Summarises a square clip as the average brightness of each of its four quadrants, numbered
 * clockwise: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. A quadrant is dark when its
 * average is below the threshold.
 */
package prophecy.video.v10;

import cytaren.util.StringUtil;

import prophecy.common.image.BWImage;

public class Quad {

    private double[] c;
    private double threshold;

    public Quad(BWImage clip, double threshold) {
        this.threshold = threshold;
        // Quadrant size comes from the width alone; for a width of 9, m = 4, and the last row and
        // column are left out.
        int m = clip.getWidth() / 2;
        this.c = new double[4];
        try {
            c[0] = clip.clip(0, 0, m, m).averageBrightness();
            c[1] = clip.clip(m, 0, m, m).averageBrightness();
            c[2] = clip.clip(m, m, m, m).averageBrightness();
            c[3] = clip.clip(0, m, m, m).averageBrightness();
        } catch (RuntimeException e) {
            System.out.println("error");
        }
    }

    public int getSum(double threshold) {
        int sum = 0;
        for (int i=0; i<4; i++)
            if (c[i] < threshold) sum++;
        return sum;
    }

    public double get(int i) {
        return c[i];
    }

    public boolean isBlack(int i) {
        // Masking with 3 wraps the index, e.g. 5 reads quadrant 1.
        return c[i & 3] < threshold;
    }

    @Override
    public String toString() {
        return StringUtil.formatDouble(c[0], 1) + " " +
                StringUtil.formatDouble(c[1], 1) + " " +
                StringUtil.formatDouble(c[2], 1) + " " +
                StringUtil.formatDouble(c[3], 1);
    }
}
