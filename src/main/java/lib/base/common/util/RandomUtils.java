package lib.base.common.util;

import java.util.Random;

/**
 * Random numbers for the app, from one shared generator.
 */
public final class RandomUtils {

    /** The shared generator (also used directly, for example for cache-busting URL parameters). */
    public static final Random random = new Random();

    private RandomUtils() {
    }

    /** A random int from min to max, both included. The bounds may be given in either order. */
    public static int between(int min, int max) {
        if (min > max) {
            int t = min;
            min = max;
            max = t;
        }
        long span = (long) max - min + 1;
        if (span > Integer.MAX_VALUE) {
            return (int) (min + (long) (random.nextDouble() * span));
        }
        return min + random.nextInt((int) span);
    }
}
