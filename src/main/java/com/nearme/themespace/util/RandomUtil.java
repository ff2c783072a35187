/*
 * Picks a list index at random with probability proportional to its weight plus one, by repeating
 * each index in a lookup list and drawing one entry uniformly.
 */
package com.nearme.themespace.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Description : 加权数据计算工具
 */
public class RandomUtil {

    public static int getRandomPosBaseToWeight(List<Integer> weightList) {
        int val = 0;
        List<Integer> help = new ArrayList<Integer>();
        for (int i = 0; i < weightList.size(); i++) {
            int count = weightList.get(i) + 1; // +1 to avoid zero
            val += count;
            for (int j = 0; j < count; j++) {
                help.add(i);
            }
        }
        Random random = new Random();
        // Example: weights [0, 2] give help [0, 1, 1, 1] and val 4, so index 0 wins 1 time in 4.
        // An empty list makes val 0, and nextInt then throws.
        int index = random.nextInt(val);
        return help.get(index);
    }
}
