package cytaren.util;

import java.util.Random;

/**
 * The same numbers in every run: a fixed seed.
 */
public class RepeatableRandomizer extends Randomizer {
    public RepeatableRandomizer() {
        // Seed 0 gives the same sequence in every run.
        super(new Random(0));
    }
}
