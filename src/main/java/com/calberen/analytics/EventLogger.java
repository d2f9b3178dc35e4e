package com.calberen.analytics;

import java.util.Map;

/**
 * Stands in for a second named-event analytics service, which can't be had here: it logs what it
 * is given, through AnalyticsTracker.
 */
public class EventLogger {

    public static void logEvent(String event, Map<String, ?> attributes) {
        AnalyticsTracker.logEvent(event, attributes);
    }
}
