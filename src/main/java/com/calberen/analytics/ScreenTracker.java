package com.calberen.analytics;

/**
 * Stands in for the screen analytics service, which can't be had here: it logs what it is given,
 * through EventTracker.
 */
public class ScreenTracker {

    public static void trackEvent(String category, String action, String label, long value) {
        EventTracker.trackEvent(category, action, label, value);
    }
}
