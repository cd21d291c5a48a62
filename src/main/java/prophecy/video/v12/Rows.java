/*
 * Finds horizontal runs in a Neighbors clip grid. Each grid row is scanned left to right, every
 * cell gets a RowElement score, and consecutive cells at or above the threshold merge into one Row
 * whose quality is their mean score. Results accumulate in one list across process calls.
 */
package prophecy.video.v12;

import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.video.v05.Neighbors;

public class Rows {

    /**
     * Compared against RowElement scores, which run from 10 to 16 when both clips exist and are 0
     * otherwise.
     */
    private double threshold = 11;
    private Neighbors neighbors;
    private List<Row> rows = new ArrayList<>();

    public Rows() {
    }

    public void process(Neighbors n) {
        neighbors = n;
        for (int y = 0; y < n.getRows(); y++) {
            processRow(y);
        }
    }

    private void processRow(int y) {
        RowElement[] elements = new RowElement[neighbors.getCols()];
        boolean[] flags = new boolean[neighbors.getCols()];
        for (int x = 0; x < neighbors.getCols(); x++) {
            elements[x] = new RowElement(neighbors, x, y);
            flags[x] = elements[x].getQuality() >= threshold;
        }
        // Prints this grid row's scores as one line to standard output before grouping, so process
        // writes one line per grid row.
        dump(elements);
        for (int x = 0; x < flags.length; x++) {
            if (flags[x]) {
                int x1 = x;
                double qualitySum = 0;
                do {
                    qualitySum += elements[x].getQuality();
                    // The loop leaves x on the first unflagged cell or past the end, and the outer
                    // x++ then steps over that cell.
                    x++;
                } while (x < flags.length && flags[x]);
                // Example: cells 3 to 5 flagged with scores 11, 13 and 15 give Row(3, y, 3, 1,
                // 13.0).
                rows.add(new Row(x1, y, x - x1, 1, qualitySum / (x - x1)));
            }
        }
    }

    private void dump(RowElement[] elements) {
        for (RowElement e : elements) {
            System.out.print(StringUtil.formatDouble(e.getQuality(), 1) + " ");
        }
        System.out.println();
    }

    public List<Row> getRows() {
        return rows;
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
