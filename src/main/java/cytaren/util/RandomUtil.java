package cytaren.util;

import java.util.Random;

/**
 * Random helpers without a Randomizer at hand.
 */
public final class RandomUtil {
    private static final Random random = new Random();

    private RandomUtil() {}

    /** True with probability p. */
    public static boolean chance(double p) {
        // nextDouble is in [0, 1): p of 0 or less never, p of 1 or more always.
        return random.nextDouble() < p;
    }
}
