/*
 * Every tracking call here ends in logEvent, which writes the event name and its attribute map to
 * the debug log. The category, action and label forms build an ordered map of action, label and,
 * in the four-argument form, value, and use the category as the event name. The product, dealer
 * and compare forms add labels built by EventTracker. The alias methods only forward, so each logs
 * exactly what the method it calls logs.
 */
package com.calberen.analytics;

import android.util.Log;

import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's named-event analytics service (an event name with attributes), which
 * can't be had here: it logs what it is given. The category / action / label forms become an
 * event with those attributes.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    /**
     * The map is printed through its toString, so logEvent("open", null) logs event open null.
     */
    public static void logEvent(String event, Map<String, ?> attributes) {
        Log.d(TAG, "event " + event + " " + attributes);
    }

    public static void trackEvent(String event) {
        logEvent(event, null);
    }

    public static void trackEvent(String category, String action, String label, long value) {
        // A LinkedHashMap keeps keys in the order they are put, so trackEvent("home", "tap",
        // "banner", 1) logs event home {action=tap, label=banner, value=1}. The value is boxed to
        // a Long.
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        attributes.put("action", action);
        attributes.put("label", label);
        attributes.put("value", value);
        logEvent(category, attributes);
    }

    public static void track(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    /**
     * Same as the four-argument form but with no value key, so the map holds only action and
     * label.
     */
    public static void trackEvent(String category, String action, String label) {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        attributes.put("action", action);
        attributes.put("label", label);
        logEvent(category, attributes);
    }

    public static void logEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void sendEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void track(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackAction(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void logAction(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackEvent(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void sendEvent(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void track(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void trackEventWithParams(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void trackWithParams(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void trackEventAttributes(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void logEventWithAttributes(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void sendEvents(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void sendEventWithValues(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void tagEvent(String event, Map<String, ?> attributes) {
        logEvent(event, attributes);
    }

    public static void track(String event, OverviewSpecProductDetail product) {
        // An empty map means the event carries only the product label.
        trackProductEvent(event, product, new LinkedHashMap<String, Object>());
    }

    /** An event about a product: the attributes given (if any), plus the product's label. */
    public static void trackProductEvent(String event, OverviewSpecProductDetail product, Map<String, Object> attributes) {
        Map<String, Object> all = new LinkedHashMap<String, Object>();
        // A null attributes map is allowed and gives a map with just the product entry. The
        // product label is put last, so it overwrites any product key the caller passed.
        if (attributes != null) all.putAll(attributes);
        all.put("product", EventTracker.getProductLabel(product));
        logEvent(event, all);
    }

    /** An event about a product's dealer: the attributes given, plus the product's label and the dealer's name. */
    public static void trackDealerEvent(String event, OfflineStore store, OverviewSpecProductDetail product, Map<String, String> attributes) {
        // The copy constructor needs a non-null map, so callers must pass attributes here. With
        // attributes {source=list}, the final map holds source, then dealer, then product.
        Map<String, Object> all = new LinkedHashMap<String, Object>(attributes);
        all.put("dealer", store.name);
        trackProductEvent(event, product, all);
    }

    /** A comparison's event: the comparison as EventTracker labels it. */
    public static void trackCompare(BasicProductDetail first, BasicProductDetail second, BasicProductDetail third, BasicProductDetail fourth, Long categoryId, String event) {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        // With category 5 and two products, ids 10 and 11 named A and B, the label is
        // 5:10:A:11:B:. Any null product is skipped.
        attributes.put("comparison", EventTracker.buildCompareLabel(first, second, third, fourth, categoryId));
        logEvent(event, attributes);
    }

    public static void track(BasicProductDetail first, BasicProductDetail second, BasicProductDetail third, BasicProductDetail fourth, Long categoryId, String event) {
        trackCompare(first, second, third, fourth, categoryId, event);
    }
}
