package cytaren.util;

import java.util.Random;

/**
 * Different numbers in every run.
 */
public class RealRandomizer extends Randomizer {
    public RealRandomizer() {
        // Random's default seed differs from run to run.
        super(new Random());
    }
}
