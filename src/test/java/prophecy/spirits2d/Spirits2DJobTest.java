/*
 * Runs Spirits2DTest in a separate JVM through JavaRun and parses its ten "x/y" lines. Each
 * distance from 0/0 must be 0.1 below the one before, within 0.003, or unchanged once the one
 * before was under 0.102.
 */
package prophecy.spirits2d;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import prophecy.JavaRun;

public class Spirits2DJobTest {
    /** Ten positions, each 0.1 nearer the sun at 0/0 until the spirit is within 0.1 of it. */
    @Test
    public void spiritMovesTowardTheSun() throws Exception {
        String out = JavaRun.run(new File("."), "-cp", JavaRun.classPath(), "prophecy.spirits2d.Spirits2DTest");
        // The split also drops whitespace before each newline, so "\r\n" line endings parse too.
        String[] lines = out.trim().split("\\s*\n");
        assertEquals(out, 10, lines.length);
        double last = Double.NaN;
        for (String line : lines) {
            String[] xy = line.trim().split("/");
            double distance = Math.hypot(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
            // A last distance of 0.35 needs the next near 0.25; after 0.05 the next must stay near
            // 0.05.
            if (!Double.isNaN(last))
                assertTrue(out, Math.abs(distance - (last - 0.1)) < 0.003
                    || last < 0.102 && Math.abs(distance - last) < 0.003);
            last = distance;
        }
    }
}
