/*
 * Builds four typefaces once, when the class loads, and returns the same objects on every call.
 * Medium and light are separate family names, and bold applies the bold style to sans-serif.
 */
package com.calberen.utils;

import android.graphics.Typeface;

/**
 * The app's Roboto faces, taken from the system's sans-serif families (Roboto on Android).
 */
public class FontUtils {

    private static final Typeface REGULAR = Typeface.create("sans-serif", Typeface.NORMAL);
    private static final Typeface MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    private static final Typeface BOLD = Typeface.create("sans-serif", Typeface.BOLD);
    private static final Typeface LIGHT = Typeface.create("sans-serif-light", Typeface.NORMAL);

    public static Typeface getRobotoRegularFont() {
        return REGULAR;
    }

    public static Typeface getRobotoMediumFont() {
        return MEDIUM;
    }

    public static Typeface getRobotoBoldFont() {
        return BOLD;
    }

    public static Typeface getRobotoLightFont() {
        return LIGHT;
    }
}
