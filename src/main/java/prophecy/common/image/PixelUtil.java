package prophecy.common.image;

import java.awt.Color;
import java.util.Collection;

/**
 * Arithmetic on single pixels.
 */
public class PixelUtil {

    /**
     * Mixes a and b: f = 0 gives a, f = 1 gives b.
     */
    public static RGB blend(RGB a, RGB b, double f) {
        // An f outside 0 to 1 carries on past a or b; getInt clamps the result later.
        return new RGB(a.r + (b.r - a.r) * f, a.g + (b.g - a.g) * f, a.b + (b.b - a.b) * f);
    }

    public static RGB blend(Color a, Color b, double f) {
        return blend(new RGB(a), new RGB(b), f);
    }

    public static RGB getAverage(Collection<RGB> pixels) {
        double r = 0, g = 0, b = 0;
        for (RGB pixel : pixels) {
            r += pixel.r;
            g += pixel.g;
            b += pixel.b;
        }
        int n = pixels.size();
        // An empty collection gives NaN in every channel (0 / 0).
        return new RGB(r / n, g / n, b / n);
    }

    /**
     * Sum of the squared differences of the three channels.
     */
    public static double getSquaredDiff(RGB a, RGB b) {
        double dr = a.r - b.r, dg = a.g - b.g, db = a.b - b.b;
        // From 0 for equal colours up to 3 for black against white.
        return dr * dr + dg * dg + db * db;
    }

    /**
     * Mean of the three channels, 0 to 1.
     */
    public static double getBrightness(RGB pixel) {
        return (pixel.r + pixel.g + pixel.b) / 3.0;
    }
}
