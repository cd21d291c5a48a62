/*
 * Scores how well a clip and the clip below it fit a fixed pattern over their neighbour
 * differences. Rows compares the score with its threshold to decide which cells join a horizontal
 * run.
 */
package prophecy.video.v12;

import cytaren.util.StringUtil;

import prophecy.video.v05.Neighbors;

public class RowElement {

    private double quality;

    /**
     * Quality stays 0, below any positive threshold, when either clip is null.
     */
    public RowElement(Neighbors n, int col, int row) {
        Neighbors.Clip c1 = n.getClip(col, row);
        Neighbors.Clip c2 = n.getClip(col, row + 1);
        if (c1 == null || c2 == null) {
            return;
        }
        // Five don't-care entries in each pattern always add 10, so a cell with both clips scores
        // from 10 to 16.
        quality += match(c1, 9, 9, 9, 9, 1, 1, 1, 9);
        quality += match(c2, 1, 1, 1, 9, 9, 9, 9, 9);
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
                // Example: an expected 1 against a diff of 1.25 scores 0.75; a diff of 2.5 scores
                // 0 instead of going negative.
                quality += Math.max(0, 1 - Math.abs(c.getNeighborDiffs()[i] - expected[i]));
            }
        }
        return quality;
    }

    @Override
    public String toString() {
        return "RowElement " + StringUtil.formatDouble(quality, 1);
    }
}
