/*
 * Scores how well a clip and the clip to its right fit a fixed pattern over their neighbour
 * differences. Cols compares the score with its threshold to decide which cells join a vertical
 * run.
 */
package prophecy.video.v12;

import cytaren.util.StringUtil;

import prophecy.video.v05.Neighbors;

public class ColElement {

    private double quality;

    /**
     * Quality stays 0, below any positive threshold, when either clip is null.
     */
    public ColElement(Neighbors n, int col, int row) {
        Neighbors.Clip c1 = n.getClip(col, row);
        Neighbors.Clip c2 = n.getClip(col + 1, row);
        if (c1 == null || c2 == null) {
            return;
        }
        // Each pattern has eight entries worth up to 1 each, so the total is at most 16. The five
        // don't-care entries in each pattern always add 10.
        quality += match(c1, 9, 9, 1, 1, 1, 9, 9, 9);
        quality += match(c2, 1, 9, 9, 9, 9, 9, 1, 1);
    }

    public double getQuality() {
        return quality;
    }

    // A pattern value of 9 means "don't care" and always scores 1
    private double match(Neighbors.Clip c, double... expected) {
        double quality = 0;
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == 9) {
                quality += 1;
            } else {
                // An entry scores 1 minus its distance from the expected value, floored at 0. A
                // diff of 0.7 against 1 scores 0.3, and any diff below 0 or above 2 scores 0.
                quality += Math.max(0, 1 - Math.abs(c.getNeighborDiffs()[i] - expected[i]));
            }
        }
        return quality;
    }

    @Override
    public String toString() {
        return "ColElement " + StringUtil.formatDouble(quality, 1);
    }
}
