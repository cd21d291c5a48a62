/*
 * Builds one path of up to eleven adjacent squares across a Neighbors grid while its constructor
 * runs. It picks a random start, preferring squares with a strongly different neighbor. It then
 * repeatedly steps to the neighbor whose direction scores best in evalDirection, penalizing a
 * direct reversal. The path is stored as rectangles in segments.
 */
package prophecy.video.v05;

import cytaren.util.Randomizer;
import cytaren.util.RealRandomizer;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class Worm
{
    List<Rectangle> segments = new ArrayList<Rectangle>();
    private Randomizer randomizer = new RealRandomizer();

    public Worm(Neighbors neighbors)
    {
        int attempts = 0;
        Neighbors.Clip[][] clips = neighbors.getClips();
        int clipSize = neighbors.getClipSize();
        while (true) {
            int y = randomizer.random(clips.length);
            int x = randomizer.random(clips[y].length);
            Neighbors.Clip clip = clips[y][x];
            // A missing grid entry ends construction with no segments.
            if (clip == null) return;
            double maxDiff = maxDiff(clip.getNeighborDiffs());
            // Start squares whose largest normalized difference is below 0.5 are redrawn; attempts
            // counts only those, so the fifth such pick is kept and at most five picks are made.
            if (maxDiff <.5 && ++attempts < 5) {
                continue;
            }

            // Add it
            segments.add(clip.getRect());
            int lastDirection = -1;
            for (int i = 0; i < 10; i++) {
                double[] diffs = new double[8];
                System.arraycopy(clip.getNeighborDiffs(), 0, diffs, 0, 8);
                // Don't turn back into the opposite direction
                if (lastDirection != -1) diffs[(lastDirection + 4) % 8] = 1;
                int direction = findBestDirection(diffs);

                Rectangle r = clip.getNeighbor(direction);
                // The walk ends at the image border.
                if (r == null) break;
                segments.add(r);

                // Advance
                y = r.y / clipSize;
                x = r.x / clipSize;
                clip = clips[y][x];
                lastDirection = direction;
            }
            break;
        }
    }

    private double maxDiff(double[] diffs)
    {
        double max = 0;
        for (double diff : diffs) {
            if (diff > max) max = diff;
        }
        return max;
    }

    private int findBestDirection(double[] diffs)
    {
        int best = -1;
        double bestVal = 0;
        for (int i = 0; i < 8; i++) {
            double val = evalDirection(diffs, i);
            // Strict > keeps the lowest index on ties.
            if (best == -1 || val > bestVal) {
                best = i;
                bestVal = val;
            }
        }
        return best;
    }

    private double evalDirection(double[] diffs, int i)
    {
        double ahead = diffs[i];
        // & 7 wraps into 0..7, e.g. (0 - 2) & 7 = 6, so i ± 2 gives the two directions at right
        // angles.
        double left = diffs[(i - 2) & 7];
        double right = diffs[(i + 2) & 7];
        // High when the squares on both sides differ and the one ahead is alike, so the path
        // follows a run of similar squares between differing ones.
        return (left + right) / 2 - ahead;
    }

    public List<Rectangle> getSegments()
    {
        return segments;
    }
}
