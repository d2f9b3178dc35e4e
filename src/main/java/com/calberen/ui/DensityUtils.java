package com.calberen.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import com.calberen.utils.SetSpecsColor;

/**
 * Screen-density conversions and spec-score display.
 */
public class DensityUtils {

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dpToPx(dp, context);
    }

    /** Tints the bar in the colour of the score (out of 100). */
    public static void applyScoreColor(int score, ProgressBar progressBar, Context context) {
        progressBar.setProgressTintList(ColorStateList.valueOf(SetSpecsColor.getBackRoundColorForSpecScore(score)));
    }

    public static void setScoreColor(int score, ProgressBar progressBar, Context context) {
        applyScoreColor(score, progressBar, context);
    }

    public static void applyProgressColor(int score, ProgressBar progressBar, Context context) {
        applyScoreColor(score, progressBar, context);
    }

    /** A word for the score out of 100, in the bands of SetSpecsColor. */
    public static String getScoreLabel(int score, Context context) {
        if (score >= 80) return "Excellent";
        if (score >= 60) return "Good";
        if (score >= 40) return "Average";
        return "Poor";
    }
}
