/*
 * Passes the score on to SetSpecsColor's bands; the context is unused.
 */
package com.calberen.utils;

import android.content.Context;

public class SpecScoreUtils {

    public static int getBackRoundColorForSpecScore(Context context, int score) {
        return SetSpecsColor.getBackRoundColorForSpecScore(score);
    }
}
