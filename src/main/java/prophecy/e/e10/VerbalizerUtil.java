package prophecy.e.e10;

import java.util.Collection;
import java.util.Collections;

/**
 * Turns a feature value in [0...1] into a word naming the section it falls in, e.g. brightness
 * 0.42 in ten sections is "brightness_4". Values outside [0...1] count for the first or last
 * section, NaN for the first.
 */
public class VerbalizerUtil {
    public static String tenSections(String name, double value) {
        return section(name, value, 10);
    }

    public static Collection<String> sections(String name, double value, int n) {
        return Collections.singletonList(section(name, value, n));
    }

    private static String section(String name, double value, int n) {
        int section = Math.max(0, Math.min(n - 1, (int) (value * n)));
        return name + "_" + section;
    }
}
