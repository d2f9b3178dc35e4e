package com.calberen.utils;

import android.util.Log;

/**
 * Text helpers.
 */
public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    /** Logs the label with the current time, to follow how long tasks take. */
    public static void printCurrentTime(String label) {
        Log.d("Time", label + " " + System.currentTimeMillis());
    }
}
