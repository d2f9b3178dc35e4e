package com.calberen.utils;

/**
 * The colour of a spec score badge, by score out of 100.
 */
public class SetSpecsColor {

    /** 80 and up green, 60 to 79 light green, 40 to 59 amber, below 40 red; 0 (no score) grey. */
    public static int getBackRoundColorForSpecScore(int score) {
        if (score <= 0) return 0xFF9E9E9E;
        if (score >= 80) return 0xFF2E7D32;
        if (score >= 60) return 0xFF7CB342;
        if (score >= 40) return 0xFFFFA000;
        return 0xFFE53935;
    }
}
