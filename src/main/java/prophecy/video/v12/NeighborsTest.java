/*
 * Loads a sample image, builds its Neighbors clip grid and runs both Rows and Cols with one
 * threshold. Only the column shapes are then drawn over the image in a window. Rows.process also
 * prints every grid row's element scores to standard output.
 */
package prophecy.video.v12;

import cytaren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Prophecy;
import prophecy.common.Surface;
import prophecy.common.SurfaceUtil;
import prophecy.common.image.RGBImage;
import prophecy.video.v05.Neighbors;

public class NeighborsTest {

    public static void main(String[] args) {
        String imgPath = Prophecy.dataDir() + "v12/m15.jpg";
        Neighbors n = new Neighbors(RGBImage.load(imgPath));
        Neighbors.Clip[][] clips = n.getClips();

        List<Integer> rows = new ArrayList<Integer>();

        // Cells with both clips score 10 to 16, so 12 requires matches worth 2 over the six
        // checked pattern entries.
        double threshold = 12;

        Rows r = new Rows();
        r.setThreshold(threshold);
        r.process(n);

        Cols c = new Cols();
        c.setThreshold(threshold);
        c.process(n);

        List<Shape> shapes = new ArrayList<>();
        // Only column shapes are drawn; the Rows result supplies printed scores and the threshold
        // shown in the title.
        shapes.addAll(c.getCols());

        Surface surface = new ShapesSurface(n, shapes);

        SurfaceUtil.showAsMain("V12 threshold=" + StringUtil.formatDouble(r.getThreshold(), 1), surface);
    }

    private static void printLine(Neighbors.Clip[][] clips, int row) {
        System.out.println();
        System.out.println("Row " + row);
        Neighbors.Clip[] line = clips[row];
        for (int i = 0; i < line.length; i++) {
            Neighbors.Clip c = line[i];
            System.out.println("#" + i + ": " + c);
        }
    }

    /**
     * Prints clips column by column across rows row1 up to but not including row2, matching the
     * header's row2 - 1.
     */
    private static void printLines(Neighbors.Clip[][] clips, int row1, int row2) {
        System.out.println();
        System.out.println("Rows " + row1 + "-" + (row2 - 1));
        for (int i = 0; i < clips[row1].length; i++) {
            for (int r = row1; r < row2; r++) {
                Neighbors.Clip[] line = clips[r];
                Neighbors.Clip c = line[i];
                System.out.println("#" + i + ": " + c);
            }
        }
    }

}
