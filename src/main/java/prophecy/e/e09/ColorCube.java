package prophecy.e.e09;

import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;

/**
 * Counts pixels by colour: the RGB cube is cut into graininess parts along each axis, e.g. 3 gives
 * 27 cells.
 */
public class ColorCube {
    private final int graininess;
    private final int[][][] cells;
    private int pixels;

    public ColorCube(int graininess) {
        this.graininess = graininess;
        cells = new int[graininess][graininess][graininess];
    }

    public void addPixels(RGBImage image) {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                RGB rgb = image.getRGB(x, y);
                cells[cell(rgb.r)][cell(rgb.g)][cell(rgb.b)]++;
                pixels++;
            }
    }

    private int cell(float value) {
        // A value of exactly 1 would give index graininess, so it goes into the last cell: with 3
        // parts, 0.5 goes to 1 and 1.0 to 2.
        return Math.max(0, Math.min(graininess - 1, (int) (value * graininess)));
    }

    /**
     * The {r, g, b} indices of the cell holding the most pixels (the first one on a tie), or null
     * if no pixels were added.
     */
    public int[] getDominantCell() {
        // Without this, an empty cube would return the cell {0, 0, 0}.
        if (pixels == 0) return null;
        int[] dominant = null;
        int max = -1;
        // The strict > below keeps the first cell in r, g, b order on a tie.
        for (int r = 0; r < graininess; r++)
            for (int g = 0; g < graininess; g++)
                for (int b = 0; b < graininess; b++)
                    if (cells[r][g][b] > max) {
                        max = cells[r][g][b];
                        dominant = new int[] {r, g, b};
                    }
        return dominant;
    }
}
