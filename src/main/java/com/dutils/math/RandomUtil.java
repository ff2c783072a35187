package com.dutils.math;

import java.util.Random;

/**
 * Random values for the scenes.
 */
public class RandomUtil {

    private static final Random sRandom = new Random();

    public static boolean flipCoin() {
        return sRandom.nextBoolean();
    }

    /** A value between the two bounds, given in either order. */
    public static float floatRange(float from, float to) {
        // nextFloat is below 1, so from is reachable; e.g. floatRange(5, 2) steps down from 5 by
        // less than 3.
        return from + sRandom.nextFloat() * (to - from);
    }

    /** A value from min up to max, max excluded; min when the range is empty. */
    public static int intRange(int min, int max) {
        if (max <= min) {
            return min;
        }
        // e.g. intRange(2, 5) draws nextInt(3), 0 to 2, and gives 2, 3 or 4.
        return min + sRandom.nextInt(max - min);
    }
}
