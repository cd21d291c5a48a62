package cytaren.util;

import java.util.List;
import java.util.Random;

/**
 * Random choices; RealRandomizer differs in every run, RepeatableRandomizer repeats itself.
 */
public abstract class Randomizer {
    private final Random random;

    protected Randomizer(Random random) {
        this.random = random;
    }

    /** In [0, n); 0 when n is 0 or less. */
    public int random(int n) {
        // nextInt throws for n of 0 or less, hence the guard.
        return n <= 0 ? 0 : random.nextInt(n);
    }

    /** In [min, max). */
    public int random(int min, int max) {
        // max not above min gives min.
        return min + random(max - min);
    }

    /** In [0, 1). */
    public double randomProb() {
        return random.nextDouble();
    }

    public boolean oneIn(int n) {
        // True every time for n of 1 or less.
        return random(n) == 0;
    }

    /** A random element, or null for an empty list. */
    public <T> T oneOf(List<T> list) {
        // The list must not be null.
        return list.isEmpty() ? null : list.get(random(list.size()));
    }
}
