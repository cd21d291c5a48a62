package prophecy.common;

import java.util.Random;

/**
 * Random numbers for names and ids.
 */
public class Rand {
    private static final Random random = new Random();

    /** 1000 to 9999 */
    public static synchronized int fourDigits() {
        // nextInt(9000) gives 0 to 8999; adding 1000 always gives four digits.
        return 1000 + random.nextInt(9000);
    }
}
