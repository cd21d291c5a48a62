/*
 * Finds vertical runs in a Neighbors clip grid. Each column is scanned top to bottom, every cell
 * gets a ColElement score, and consecutive cells at or above the threshold merge into one Col
 * whose quality is their mean score. Each process call appends to the same list.
 */
package prophecy.video.v12;

import java.util.ArrayList;
import java.util.List;

import prophecy.video.v05.Neighbors;

public class Cols {

    /**
     * Compared against ColElement scores, which run from 10 to 16 when both clips exist and are 0
     * otherwise.
     */
    private double threshold = 11;
    private Neighbors neighbors;
    private List<Col> cols = new ArrayList<>();

    public Cols() {
    }

    public void process(Neighbors n) {
        neighbors = n;
        for (int x = 0; x < n.getCols(); x++) {
            processCol(x);
        }
    }

    private void processCol(int x) {
        ColElement[] elements = new ColElement[neighbors.getRows()];
        boolean[] flags = new boolean[neighbors.getRows()];
        for (int y = 0; y < neighbors.getRows(); y++) {
            elements[y] = new ColElement(neighbors, x, y);
            flags[y] = elements[y].getQuality() >= threshold;
        }
        for (int y = 0; y < flags.length; y++) {
            if (flags[y]) {
                int y1 = y;
                double qualitySum = 0;
                do {
                    qualitySum += elements[y].getQuality();
                    // The loop leaves y on the first unflagged row or past the end, and the outer
                    // y++ then steps over that unflagged row.
                    y++;
                } while (y < flags.length && flags[y]);
                // Example: flags T, T, F, T with scores 12 and 14 at rows 0 and 1 give Col(x, 0,
                // 1, 2, 13.0), and row 3 gives a one-cell Col.
                cols.add(new Col(x, y1, 1, y - y1, qualitySum / (y - y1)));
            }
        }
    }

    public List<Col> getCols() {
        return cols;
    }

    public Neighbors getNeighbors() {
        return neighbors;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

}
